/*
 * Each update turns the kart by the held A and B flags and eases its speed toward a target set by
 * braking, nitro and being off road. It then moves the kart along its heading and finds the
 * nearest point of Clock's centre line to place it on the track. Crossing between the last ten and
 * first ten points counts a lap or takes one back. Speed is negative when driving forward, so
 * faster means more negative. While GameMode 2 runs with tutorialActive 1, the tutorial is told of
 * steering, braking, time and laps.
 */
package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;

// The player's kart: steered with the touch buttons A (left) and B (right)
// or the arrow keys; it drives by itself, C or down brakes, up gives nitro.
public final class PlayerRacer extends SceneActor {
	/**
	 * Forward speed is -topSpeed; the value is a magnitude.
	 */
	private static final float topSpeed = 1.1f;
	private static final float acceleration = 0.6f;
	private static final float turnSpeed = 90.0f;
	// How far from the centre line the kart stays on the road.
	private static final float roadHalfWidth = 3.2f;

	public float groundY = 0.0f;
	private boolean boost = false;
	private boolean offRoad = false;
	private float stoppedTime = 0.0f;

	public PlayerRacer() {
		type = 0;
	}

	public final void setY(float y) {
		position[1] = y;
	}

	// The kart stands still after the start for more than three seconds.
	public final boolean isStopped() {
		return stoppedTime > 3.0f;
	}

	public final void prepareRace() {
		speed = 0;
		stoppedTime = 0;
		boost = false;
		resetSteering();
	}

	public final void prepareTutorialStep() {
		prepareRace();
		// totalSegments holds the index of the nearest centre-line point, not a count.
		totalSegments = nearestPoint(0);
	}

	// The second step teaches braking: the kart starts at full speed.
	public final void prepareTutorialStepTwo() {
		prepareTutorialStep();
		// Negative is forward, so this is full forward speed.
		speed = -topSpeed;
	}

	public final void applyControl(int gameAction, int keyCode, float value) {
		boolean down = value > 0;
		if (gameAction == Canvas.LEFT) {
			RaceScene.buttonA = down;
		} else if (gameAction == Canvas.RIGHT) {
			RaceScene.buttonB = down;
		} else if (gameAction == Canvas.DOWN) {
			RaceScene.buttonC = down;
		} else if (gameAction == Canvas.UP) {
			// The nitro sound plays only when boost starts while the kart is already going faster
			// than 0.5 forward.
			if (down && !boost && speed < -0.5f) {
				Application.soundManager.handleEvent(13, null);
			}
			boost = down;
		}
	}

	/**
	 * The whole line is searched each time; from is only the result when the line is empty. It
	 * also sets offRoad from the best distance.
	 */
	private int nearestPoint(int from) {
		int count = Clock.centerLine.size();
		int best = from;
		float bestDistance = Float.MAX_VALUE;
		for (int i = 0; i < count; i++) {
			float[] p = ((TrackPoint) Clock.centerLine.elementAt(i)).position;
			float dx = p[0] - position[0];
			float dz = p[2] - position[2];
			if (dx * dx + dz * dz < bestDistance) {
				bestDistance = dx * dx + dz * dz;
				best = i;
			}
		}
		// Squared distances are compared, so off road means farther than 3.2 from the nearest
		// point (10.24 squared).
		offRoad = bestDistance > roadHalfWidth * roadHalfWidth;
		return best;
	}

	public final void update(float dt) {
		if (!RaceScene.racing || Clock.centerLine.size() == 0) {
			return;
		}
		boolean finished = lapCount >= RaceScene.laps;
		boolean tutorial = GameMode.current == 2 && TutorialDialog.tutorialActive == 1;
		// A and B held together cancel to no steering; a finished kart goes straight.
		float steer = finished ? 0 : (RaceScene.buttonA ? -1 : 0) + (RaceScene.buttonB ? 1 : 0);
		heading += steer * turnSpeed * dt;
		steerAngle = steer * 15;
		// Tilt grows with forward speed while steering: 1 at -1.1, and 1.3 with nitro at -1.43.
		setTilt(Math.abs(steer) * -speed / topSpeed);
		if (tutorial) {
			if (steer < 0) {
				TutorialDialog.onLeftDone();
			} else if (steer > 0) {
				TutorialDialog.onRightDone();
			}
			TutorialDialog.addScore((int) (dt * 1000));
		}

		boolean brake = RaceScene.buttonC || finished;
		// Example: nitro while off road gives -1.1 * 1.3 * 0.5 = -0.715; braking or a finished
		// race aims at 0.
		float target = brake ? 0 : -topSpeed * (boost ? 1.3f : 1.0f) * (offRoad ? 0.5f : 1.0f);
		if (brake && speed < -0.3f && !finished) {
			Application.soundManager.handleEvent(10, null);
		}
		// Above the target means slower forward than wanted, so the kart speeds up at 0.6 a second
		// (0 to -1.1 takes about 1.8 s). Otherwise it slows toward the target twice as fast.
		if (speed > target) {
			speed = Math.max(target, speed - acceleration * dt);
		} else {
			speed = Math.min(target, speed + 2 * acceleration * dt);
		}
		if (brake && tutorial && speed > -0.05f) {
			TutorialDialog.checkStepTwo();
		}
		displacement = speed;

		double radians = Math.toRadians(heading);
		// Each unit of speed moves ten world units a second along the heading.
		position[0] += 10.0f * dt * speed * (float) Math.cos(radians);
		position[2] += 10.0f * dt * speed * (float) Math.sin(radians);

		boolean wasOffRoad = offRoad;
		int count = Clock.centerLine.size();
		int previous = totalSegments;
		totalSegments = nearestPoint(previous);
		if (offRoad && !wasOffRoad) {
			Application.soundManager.handleEvent(7, null);
		}
		setLaneIndex(((TrackPoint) Clock.centerLine.elementAt(totalSegments)).lane);
		alignToRoad();
		// Over the start line forwards: a lap; backwards: the lap is taken back.
		if (previous > count - 10 && totalSegments < 10) {
			recordLap();
			if (tutorial) {
				TutorialDialog.completeStep(3);
			}
		} else if (previous < 10 && totalSegments > count - 10 && lapCount > 0) {
			decrementLap();
		}
		// The stop timer runs only while the kart is nearly still and the race is not finished;
		// any real movement resets it.
		stoppedTime = speed > -0.05f && !finished ? stoppedTime + dt : 0;
		// The kart's place on the line is stored in the race state under its type, 0.
		RaceScene.raceState.setCellValue(type, totalSegments);
	}

	public final void setPhase(int phase) {
		stoppedTime = 0;
	}

	public final boolean isRenderable() {
		return true;
	}

	public final void writeState(DataOutputStream stream) throws IOException {
		// The type 0 is written ahead of the base state; readState reads only the base state.
		stream.writeInt(0);
		writeBase(stream);
	}

	public final void readState(DataInputStream stream) throws IOException {
		readBase(stream);
	}
}
