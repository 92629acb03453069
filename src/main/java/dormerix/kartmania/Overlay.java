package dormerix.kartmania;

// What the race scene shows over the race: the countdown, the race HUD,
// the track choice and the end of the race.
public interface Overlay {
	void onEnter();

	void update(float dt);

	void render();

	void onHide();

	void pointerReleased();
}
