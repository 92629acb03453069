/*
 * Race overlay: update watches the player racer and, once the final lap is reached or the racer
 * stops, swaps in an end overlay chosen by game mode. render draws the placement icon for the
 * first ten frames and the finish flag near and after the end.
 */
package dormerix.kartmania;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Draw;

public final class RaceScreen implements Overlay
{
	// time elapsed since the player reached the final lap count
	private float finishTimer = 0.0f;
	private int frameCounter = 0;

	public RaceScreen()
	{
		AchievementsScreen.newGame = true;
		frameCounter = 0;
		finishTimer = 0.0f;
	}

	public final void onEnter()
	{
		Application.init();
		RaceScene.racing = true;
	}

	public final void update(float dt)
	{
		MenuLoader.tick(dt);

		if (RaceScene.getPlayerRacer().lapCount == RaceScene.laps)
		{
			finishTimer += dt;
		}

		// The end is taken once speed is above -0.1, or, after the final lap, once three seconds
		// have passed whatever the speed.
		if ((RaceScene.getPlayerRacer().lapCount == RaceScene.laps || RaceScene.getPlayerRacer().isStopped()) && (RaceScene.getPlayerRacer().speed > -0.1f || finishTimer > 3.0f))
		{
			// The mode checks come first, so in modes 5 and 1 a stopped racer still gets that
			// mode's end overlay.
			if (GameMode.current == 5)
			{
				Application.getRaceScene().setOverlay(new TimeTrialEndOverlay());
				return;
			}
			if (GameMode.current == 1)
			{
				Application.getRaceScene().setOverlay(new QuickRaceEndOverlay());
				return;
			}
			if (RaceScene.getPlayerRacer().isStopped())
			{
				if (TutorialDialog.step > 0)
				{
					TutorialDialog.fail();
					return;
				}
				Application.getRaceScene().setOverlay(new RaceLostOverlay());
				return;
			}
			Application.getRaceScene().setOverlay(new RaceEndOverlay());
		}
	}

	public static String formatTime(long time)
	{
		return Application.font.format(MenuLoader.formatDuration(time));
	}

	public final void render()
	{
		if (!Application.getRaceScene().isPaused())
		{
			if (!Application.getRaceScene().isPaused())
				MenuLoader.refresh();

			if (frameCounter < 10)
			{
				PlacementIndicator.setMode(2);
				PlacementIndicator.drawPlacementIcon();
			}

			frameCounter++;
			SceneActor player = RaceScene.getPlayerRacer();
			int currentTime = Clock.getTime();
			boolean showFinish = false;

			// blink the finish image near the end of the last lap, then show it steadily
			if (player.lapCount + 1 == RaceScene.laps)
			{
				if (player.totalSegments > currentTime - 20 && player.totalSegments < currentTime)
				{
					// The gap is 1..19, so i is 1..10: the flag stays on for i frames, then off
					// for i frames. A gap of 1 toggles every frame; a gap of 19 toggles every 10
					// frames.
					int i = (currentTime - player.totalSegments) / 2 + 1;
					showFinish = (frameCounter / i) % 2 == 0;
				}
			}
			else if (player.lapCount == RaceScene.laps)
			{
				showFinish = true;
			}

			if (showFinish)
			{
				Draw.drawImage(GameAssets.doubleFlagImage, Application.screenWidth / 2, Application.screenHeight / 4, Graphics.HCENTER | Graphics.VCENTER);
			}
		}
	}

	public final boolean isFinished()
	{
		return false;
	}

	public final void onHide()
	{
	}

	public final void pointerReleased()
	{
	}
}
