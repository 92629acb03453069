/*
 * An overlay that pages through the tracks by step, loading each track's preview image on arrival.
 * It draws the preview with a lock over tracks not yet unlocked. Choosing an open track starts
 * that level on the race scene, sets the weather from the track and puts a countdown in its place.
 */
package dormerix.kartmania;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Draw;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.text.ResourceLoader;

// The choice of a track before a race: A/left and B/right page through the
// tracks, a touch elsewhere or fire starts the countdown on an open one.
public final class LevelSelectScreen implements Overlay {
	private int level;
	private int step;
	private Image2 trackImage;
	private Image2 lockImage;

	public LevelSelectScreen(int level, int step) {
		this.level = level;
		this.step = step;
	}

	private void showLevel(int next) {
		int count = BestResultsStore.unlockedTracks.length;
		// Wraps both ways: with 12 tracks, next = -1 gives 11 and next = 12 gives 0.
		level = (next + count) % count;
		trackImage = ImageLoader.load(Constants.trackImages[level]);
	}

	public final void onEnter() {
		// The images load here, not in the constructor, so onEnter has to run before render.
		lockImage = ImageLoader.load("/lock.png");
		showLevel(level);
	}

	public final void update(float dt) {
	}

	public final void render() {
		int cx = Application.screenWidth / 2;
		int cy = Application.screenHeight / 2;
		Draw.setColor(0x202840);
		Draw.fillRect(cx - 240, cy - 130, 480, 260);
		ResourceLoader.drawText(Application.strings.get(Localization.language, "ID_SELECT_TRACK"), cx, cy - 110, Graphics.HCENTER | Graphics.VCENTER, 0);
		Draw.drawImage(trackImage, cx, cy, Graphics.HCENTER | Graphics.VCENTER);
		if (!BestResultsStore.unlockedTracks[level]) {
			Draw.drawImage(lockImage, cx, cy, Graphics.HCENTER | Graphics.VCENTER);
		}
		ResourceLoader.drawText(Application.strings.get(Localization.language, BestResultsStore.trackKeys[level]), cx, cy + 100, Graphics.HCENTER | Graphics.VCENTER, 0);
		Draw.drawImage(GameAssets.scrollLeftImage, cx - 230, cy, Graphics.LEFT | Graphics.VCENTER);
		Draw.drawImage(GameAssets.scrollRightImage, cx + 230, cy, Graphics.RIGHT | Graphics.VCENTER);
	}

	public final void onHide() {
	}

	public final void pointerReleased() {
		// The A and B flags are read at release time; a release with neither held selects the
		// shown track.
		if (RaceScene.buttonA) {
			showLevel(level - step);
		} else if (RaceScene.buttonB) {
			showLevel(level + step);
		} else if (BestResultsStore.unlockedTracks[level]) {
			RaceScene scene = Application.getRaceScene();
			scene.startLevel(level);
			// Rain wins when a track has both rain and snow enabled.
			Application.hud.weatherType = RaceScene.track.rainEnabled ? 1 : RaceScene.track.snowEnabled ? 2 : 0;
			scene.setOverlay(new CountdownScreen(level));
		}
	}
}
