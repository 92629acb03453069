/*
 * Holds static state only. Player model and the unlocked-kart bit mask go through read/write, the
 * series position through readState/writeState. The difficulty helpers turn standing and race into
 * AI speed and turn rate.
 */
package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// The player's kart and karts won, and the championship's progress:
// raceMode is the race of the series (0 the first).
public final class PlayerData {
	public static final int racesInSeries = 12;
	public static int raceMode = 0;
	public static int playerModel = 0;
	private static int unlockedKarts = 1;

	// Riders high in the standings and later races drive harder (0..2).
	public static int difficultyFor(int standing, int race) {
		// Race 5, standing 2 gives 5/4 + 1 = 2; race 9, standing 0 gives 3, capped to 2.
		int difficulty = race / 4 + (standing < 4 ? 1 : 0);
		return difficulty > 2 ? 2 : difficulty;
	}

	public static float speedFor(int difficulty) {
		// Difficulty 0, 1, 2 gives 0.85, 0.95, 1.05; turnRateFor gives 0.4, 0.5, 0.6.
		return 0.85f + 0.1f * difficulty;
	}

	public static float turnRateFor(int difficulty) {
		return 0.4f + 0.1f * difficulty;
	}

	public static boolean isUnlocked(int kart) {
		// Bit k of the mask is kart k; the value 1 unlocks only kart 0.
		return (unlockedKarts & (1 << kart)) != 0;
	}

	public static void unlock(int kart) {
		unlockedKarts |= 1 << kart;
	}

	// A new championship.
	public static void initialize() {
		raceMode = 0;
		// Unlike reset, this also deletes the saved game.
		RaceScene.deleteSavedGame();
	}

	public static void reset(int model) {
		playerModel = model;
		unlockedKarts = 1;
		raceMode = 0;
	}

	public static void clearAll() {
		reset(0);
	}

	public static void read(DataInputStream stream) throws IOException {
		// The fields are read in the order write puts them: model, then mask.
		playerModel = stream.readInt();
		unlockedKarts = stream.readInt();
	}

	public static void write(DataOutputStream stream) throws IOException {
		stream.writeInt(playerModel);
		stream.writeInt(unlockedKarts);
	}

	public static void readState(DataInputStream stream) throws IOException {
		raceMode = stream.readInt();
	}

	public static void writeState(DataOutputStream stream) throws IOException {
		stream.writeInt(raceMode);
	}

	public final void setStage(int stage) {
		raceMode = stage;
	}
}
