/*
 * Runs the tutorial as a static step machine and shows its popup text. Gameplay calls onLeftDone,
 * onRightDone, checkStepTwo and addScore; completeStep marks a step done, and fail pauses the game
 * and shows this dialog. Pressing OK resumes, records lastStep, advances when the step was
 * unlocked and resets the racers for the new step. At step 4 it ends the tutorial and opens the
 * main menu.
 */
package dormerix.kartmania;

import dormerix.ui.Navigator;

public final class TutorialDialog extends Menu
{
	public static int	tutorialActive = 1;
	
	private static int		score		= 0;
	static int		step		= 0;
	public static int		lastStep	= -1;
	private static int		failCount	= 0;
	
	private static String[] titleKeys =
		{
			"TUTORIAL_INDEX_1",
			"TUTORIAL_INDEX_2",
			"TUTORIAL_INDEX_3",
			"TUTORIAL_INDEX_4",
			"TUTORIAL_INDEX_5",
		};
	
	private static String[] titleKeysTs =
		{
			"TUTORIAL_INDEX_1",
			"TUTORIAL_INDEX_2_TS",
			"TUTORIAL_INDEX_3_TS",
			"TUTORIAL_INDEX_4",
			"TUTORIAL_INDEX_5",
		};
	
	// bit 1: left done, bit 2: right done
	private static int	doneFlags	= 0;
	/**
	 * Score limits per step. A repeated step uses 14999 instead, or 300000 at step 3.
	 */
	private static int[] thresholds =
		{
			0, 0, 15000, 15000, 15000, 10000
		};
	private static int[] unlocked = new int[] { 1, 0, 0, 0, 0, 0 };
	
	public static boolean isOpen()
	{
		if (tutorialActive == 1 && (step == 3 || lastStep == 3))
		{
			return true;
		}
		return false;
	}
	
	public static void onLeftDone()
	{
		if (step == 1)
		{
			doneFlags |= 1;
		}
		// Step 1 completes only after both the left and right actions, whose bits 1 and 2 together
		// give 3.
		if (doneFlags == 3)
		{
			completeStep(1);
		}
	}
	
	public static void onRightDone()
	{
		if (step == 1)
		{
			doneFlags |= 2;
		}
		if (doneFlags == 3)
		{
			completeStep(1);
		}
	}
	
	public static void checkStepTwo()
	{
		if (step == 2)
		{
			completeStep(2);
		}
	}
	
	public static void reset()
	{
		step = 0;
		lastStep = -1;
		score = 0;
		doneFlags = 0;
		unlocked = new int[] { 1, 0, 0, 0, 0, 0 };
	}
	
	public static void addScore(int points)
	{
		if (step >= 5)
		{
			return;
		}
		score += points;
		int threshold = thresholds[step];
		if (lastStep == step)
		{
			if (step == 3)
			{
				threshold = 300000;
			}
			else
			{
				threshold = 14999;
			}
		}
		// For example, at step 2 shown a second time, a total of 15000 exceeds 14999 and fails.
		if (score > threshold)
		{
			fail();
		}
	}
	
	public static void completeStep(int index)
	{
		// Advances only once this step's dialog has been acknowledged, so the step must equal
		// lastStep.
		if (lastStep == index && step == index)
		{
			unlocked[step] = 1;
			step++;
			if (step == 4)
			{
				score -= 2000;
			}
		}
	}
	
	public static void fail()
	{
		if (step == lastStep)
		{
			failCount++;
		}
		else
		{
			failCount = 0;
		}
		Application.getInstance().pause();
		Navigator.show(new TutorialDialog());
	}
	
	public TutorialDialog()
	{
		super(Dimens.marginX, Dimens.marginY, Application.screenWidth - 2 * Dimens.marginX, Dimens.menuHeight, true);
		
		setSoftButtons(GameAssets.sbOkImage, GameAssets.sbOkSelImage, null, null);
		initLayout();
		
		setHeader(new dormerix.ui.TextItem(Application.strings.get(Localization.language, "ID_TUTORIAL_WND_HEADER")));
		
		// Once fail has hit the same step again, failCount is nonzero and that step's failure text
		// replaces the instructions.
		if (failCount == 0)
		{
			if (Application.touchScreen)
			{
				setText(Application.strings.get(Localization.language, titleKeysTs[step]));
			}
			else
			{
				setText(Application.strings.get(Localization.language, titleKeys[step]));
			}
		}
		else
		{
			setText(Application.strings.get(Localization.language, "ID_TUTORIAL_FAILED_INDEX_" + (step + 1)));
		}
	}
	
	public final boolean onSelect()
	{
		Application.getInstance().resume();
		Navigator.show(null);
		
		lastStep = step;
		// Step 0 is unlocked from the start, so the first OK goes straight to step 1.
		if (unlocked[step] > 0)
		{
			step++;
		}
		
		if (step == 2)
		{
			RaceScene.placeRacers();
			RaceScene.getPlayerRacer().prepareTutorialStepTwo();
		}
		
		if (step == 1)
		{
			RaceScene.placeRacers();
			RaceScene.getPlayerRacer().prepareTutorialStep();
		}
		else if (step == 3)
		{
			RaceScene.placeRacers();
			RaceScene.getPlayerRacer().prepareTutorialStep();
		}
		else if (step == 4)
		{
			tutorialActive = 0;
			Localization.save();
			RaceScene.racing = false;
			RaceSetup.setMode(4);
			Application.menuState.setSelection(3);
			Navigator.show(new MainMenu());
		}
		score = 0;
		return true;
	}
}
