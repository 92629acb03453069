/*
 * Runs the three-second pre-race countdown overlay. The constructors reset menu state and record
 * the wall-clock start. onEnter resets the racers and requests the stage's music. update beeps at
 * each new whole second and swaps in a RaceScreen overlay at three seconds, while render draws the
 * placement icon keyed to the current second.
 */
package dormerix.kartmania;

public final class CountdownScreen implements Overlay
{
	private int stage;
	private long startTime;
	private int lastSecond = 0;

	public CountdownScreen(int stage)
	{
		this.stage = stage;
		RaceScene.timeScale = 1.0F;
		MenuLoader.reset();

		if (GameMode.current == 3 && stage > 0)
		{
			Application.session.setStage(stage);
		}

		EndScreen.clear();
		startTime = System.currentTimeMillis();
	}

	/**
	 * Leaves stage at 0, so onEnter requests track music index 0, and skips the session and
	 * EndScreen resets done by the other constructor.
	 */
	public CountdownScreen()
	{
		startTime = System.currentTimeMillis();
		MenuLoader.reset();
	}

	public final void update(float dt)
	{
		Effects.update(0.0F);

		// Elapsed time comes from the wall clock, not from dt, so the countdown keeps pace even
		// when frames are uneven.
		int currentSecond = (int)((System.currentTimeMillis() - startTime) / 1000L);

		if (currentSecond != lastSecond)
		{
			lastSecond = currentSecond;

			if (lastSecond < 3)
			{
				Application.soundManager.handleEvent(3, null);
			}
			else
			{
				Application.soundManager.handleEvent(4, null);
			}
		}

		// This check runs on every update, so the overlay is replaced on the first frame at or
		// past three seconds.
		if (lastSecond >= 3)
		{
			Application.getRaceScene().setOverlay(new RaceScreen());
		}
	}

	public final void render()
	{
		if (!Application.getRaceScene().isPaused())
		{
			// The mode is the second minus one, so it is -1 throughout the first second.
			PlacementIndicator.setMode(lastSecond - 1);
			PlacementIndicator.drawPlacementIcon();

			if (!Application.getRaceScene().isPaused())
			{
				MenuLoader.refresh();
			}
		}
	}

	public final boolean isPersistent()
	{
		return true;
	}

	public final void onEnter()
	{
		RaceScene.resetRacers();
		Application.soundManager.handleEvent(2, new Integer(stage));
		Effects.reset(0);
		MenuLoader.prepare(0, RaceScene.laps);
	}

	public final void onHide()
	{
	}

	public final void pointerReleased()
	{
	}
}
