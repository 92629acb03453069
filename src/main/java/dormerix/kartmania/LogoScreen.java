/*
 * Shows two splash images in turn over a full-screen fill. Each advances after three seconds of
 * update time, on any key press or on a pointer release. After the last image it marks itself
 * finished, releases both images, clears the navigator and opens the main menu.
 */
package dormerix.kartmania;

import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.graphics.Draw;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.ui.Navigator;

public final class LogoScreen extends Navigator
{
	private int frame;

	private Image2[] logoImages = new Image2[2];

	/**
	 * One fill colour per frame, indexed in step with logoImages.
	 */
	private int[] logoColors = { -1, -1 };

	private float elapsed = 0.0F;

	public LogoScreen()
	{
		logoImages[0] = ImageLoader.load("/logo1.png");

		logoImages[1] = ImageLoader.load("/logo2.png");

		elapsed = 0.0F;

		frame = 0;
	}

	public final void onShow()
	{
	}

	public final void paint()
	{
		Draw.setColor(logoColors[frame]);

		Draw.fillRect(0, 0, Application.screenWidth, Application.screenHeight);

		// A failed load leaves a null slot, and then only the fill is drawn for that frame.
		if (logoImages[frame] != null)
		{
			Draw.drawImage(logoImages[frame], Application.screenWidth / 2, Application.screenHeight / 2, 3);
		}
	}

	public final boolean onKeyPressed(KeyEvent event)
	{
		// Resetting the timer gives the next logo its full three seconds.
		elapsed = 0.0F;

		frame++;

		// frame reaches 2 on the second advance, which ends the sequence; the update and pointer
		// paths repeat this teardown.
		if (frame >= logoImages.length)
		{
			finished = true;

			if (logoImages[0] != null)
				ImageLoader.release(logoImages[0]);

			if (logoImages[1] != null)
				ImageLoader.release(logoImages[1]);

			show(null);

			Application.showMenu();
		}

		return true;
	}

	public final boolean onPointerReleased(PointerEvent event)
	{
		// Only release events advance. Other pointer events return false so they stay unhandled
		// here.
		if (event.released)
		{
			elapsed = 0.0F;

			frame++;

			if (frame >= logoImages.length)
			{
				finished = true;

				if (logoImages[0] != null)
					ImageLoader.release(logoImages[0]);

				if (logoImages[1] != null)
					ImageLoader.release(logoImages[1]);

				show(null);

				Application.showMenu();
			}

			return true;
		}

		return false;
	}

	public final void update(float dt)
	{
		elapsed += dt;

		// Each logo stays for three seconds
		if (elapsed > 3.0F)
		{
			elapsed = 0.0F;

			frame++;

			if (frame >= logoImages.length)
			{
				finished = true;

				if (logoImages[0] != null)
					ImageLoader.release(logoImages[0]);

				if (logoImages[1] != null)
					ImageLoader.release(logoImages[1]);

				show(null);

				Application.showMenu();
			}
		}
	}
}
