package dormerix.kartmania;

import java.util.Random;

import dormerix.graphics.Draw;

// The weather over the race: rain (type 1) or snow (type 2) falling on screen.
public final class Effects {
	private static Random random = new Random();
	// Seconds the weather is held still (during the countdown).
	private static float frozen = 0.0f;

	public int weatherType = 0;
	private int[] dropX = new int[0];
	private int[] dropY = new int[0];
	private int speed = 0;

	public static void reset(int seconds) {
		frozen = seconds;
	}

	public static void update(float dt) {
		frozen = Math.max(0.0f, frozen - dt);
	}

	public final void setup(int count, int fallSpeed) {
		speed = fallSpeed;
		dropX = new int[count];
		dropY = new int[count];
		for (int i = 0; i < count; i++) {
			dropX[i] = Math.abs(random.nextInt()) % Application.screenWidth;
			dropY[i] = Math.abs(random.nextInt()) % Application.screenHeight;
		}
	}

	// One frame of falling; style 1 lets the wind blow it sideways.
	public final void update(int style) {
		if (frozen > 0) {
			return;
		}
		int fall = weatherType == 2 ? speed / 6 : speed / 3;
		for (int i = 0; i < dropX.length; i++) {
			dropY[i] += fall;
			dropX[i] += style == 1 ? 2 : weatherType == 2 ? random.nextInt() % 2 : 0;
			if (dropY[i] > Application.screenHeight) {
				dropY[i] = 0;
				dropX[i] = Math.abs(random.nextInt()) % Application.screenWidth;
			}
		}
	}

	public final void draw() {
		if (weatherType == 0) {
			return;
		}
		Draw.setColor(weatherType == 1 ? 0xa0b0ff : 0xffffff);
		for (int i = 0; i < dropX.length; i++) {
			if (weatherType == 1) {
				Draw.drawLine(dropX[i], dropY[i], dropX[i] - 2, dropY[i] + 8);
			} else {
				Draw.fillRect(dropX[i], dropY[i], 3, 3);
			}
		}
	}
}
