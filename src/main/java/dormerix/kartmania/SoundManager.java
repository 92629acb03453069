/*
 * Plays looping MIDI music and short sound effects through MIDP Player objects, selected by
 * integer event codes sent to handleEvent. Music uses one player that is released and recreated
 * per track. Effects are cached per index in sfxPlayers, created lazily or preloaded when a race
 * track starts, first as WAV and then as MPEG if that fails. Playback is gated by soundOn, musicOn
 * and sfxOn, and for effects also by mixingSupported. That flag starts false and is only set by
 * checkMixing, so no effect plays until that has run. Failures are caught and either logged or
 * ignored.
 */
package dormerix.kartmania;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundManager {
	/**
	 * Levels are passed straight to VolumeControl.setLevel, whose range is 0 to 100.
	 */
	private static int musicVolume = 50;
	private static int effectVolume = 40;
	private boolean mixingSupported = false;
	private boolean soundOn = true;
	private boolean sfxOn = true;
	private boolean musicOn = true;
	private Player musicPlayer;
	private Player[] sfxPlayers = new Player[17];
	private boolean[] sfxEnabled = { true, true, true, true };
	private static String menuMusic = "/mainMenu.mid";
	/**
	 * Indexed by the level index from event 2, or by RaceScene.levelIndex for event 15.
	 */
	private static String[] trackMusic = { "/antigravity.mid",
			"/antigravity.mid", "/skiJump.mid",
			"/antigravity.mid", "/antigravity.mid", "/skiJump.mid",
			"/antigravity.mid", "/antigravity.mid", "/skiJump.mid",
			"/antigravity.mid", "/antigravity.mid", "/skiJump.mid",
			"/antigravity.mid", "/antigravity.mid", "/skiJump.mid",
			"/antigravity.mid", "/antigravity.mid", "/skiJump.mid" };
	private static String[] sfxFiles = { "/bump.wav", "/nitro.wav",
			"/break.wav", "/beep.wav" };

	public final void enableSound()
    {
		soundOn = true;
	}

	public final void disableSound()
    {
		soundOn = false;
	}

	public final boolean isSoundOn()
    {
		return soundOn;
	}

	/**
	 * A loop count of -1 repeats the track indefinitely, and the volume is applied after start.
	 * The previous player is not closed here, so callers release it first.
	 */
	private void playMusic(String path, int level)
    {
		if (!soundOn || !musicOn)
			return;
		try
        {
			musicPlayer = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/midi");
			musicPlayer.setLoopCount(-1);
			musicPlayer.start();
			VolumeControl volumeControl;
			if ((volumeControl = (VolumeControl) musicPlayer.getControl("VolumeControl")) != null)
				volumeControl.setLevel(level);
			return;
		} catch (Exception exception)
        {
			exception.printStackTrace();
			Logger.log(2, "Playing mid failed");
		}
	}

	/**
	 * Stops without closing, so resumeMusic can restart the same player.
	 */
	public final void stopMusic()
    {
		try
        {
			if (musicPlayer != null)
				musicPlayer.stop();
		} catch (Exception exception1)
        {
			return;
		}
	}

	public final void resumeMusic()
    {
		try
        {
			if (musicPlayer != null)
				musicPlayer.start();
		} catch (Exception exception1)
        {
			return;
		}
	}

	public final void releaseMusic()
    {
		try
        {
			if (musicPlayer != null) {
				musicPlayer.stop();
				musicPlayer.close();
				// Clearing the field makes later stop and resume calls do nothing until new music
				// plays.
				musicPlayer = null;
			}
		} catch (Exception exception1)
        {
			return;
		}
	}

	/**
	 * An out-of-range index throws inside the try and is silently ignored.
	 */
	public final void stopSfx(int i)
    {
		try
        {
			if (sfxPlayers[i] != null)
				sfxPlayers[i].stop();
			return;
		} catch (Exception exception)
        {
			return;
		}
	}

	public final void releaseAll()
    {
		releaseMusic();
		for (int i = 0; i < sfxPlayers.length; i++)
			try
            {
				if (sfxPlayers[i] != null) {
					sfxPlayers[i].stop();
					sfxPlayers[i].close();
					sfxPlayers[i] = null;
				}
			} catch (Exception exception) { }

	}

	/**
	 * Realizing and prefetching now means the first playback does not pay the loading cost.
	 * Players that already exist are reused instead of recreated.
	 */
	private void preloadSfx() {
		for (int i = 0; i < sfxFiles.length; i++)
			if (sfxEnabled[i] && soundOn && sfxOn && mixingSupported)
            {
				// Fall back to MPEG when the device rejects WAV
				try {
					if (sfxPlayers[i] == null)
						sfxPlayers[i] = Manager.createPlayer(
								getClass().getResourceAsStream(sfxFiles[i]),
								"audio/x-wav");
					sfxPlayers[i].realize();
					sfxPlayers[i].prefetch();
				} catch (Exception exception) {
					try {
						// the rejected WAV player makes room for the MPEG one
						if (sfxPlayers[i] != null)
							sfxPlayers[i].close();
						sfxPlayers[i] = Manager
									.createPlayer(getClass()
											.getResourceAsStream(
													sfxFiles[i]),
											"audio/mpeg");
						sfxPlayers[i].realize();
						sfxPlayers[i].prefetch();
					} catch (Exception exception1) {
					}
				}
			}

	}

	public final boolean checkMixing()
    {
		try
        {
			// If the property is absent, getProperty returns null and compareTo throws. In that
			// case the method returns false and mixingSupported keeps its old value. The return
			// value therefore reports whether the property could be read, not whether mixing is
			// supported.
			mixingSupported = System.getProperty("supports.mixing").compareTo("true") == 0;
			return true;
		} catch (Exception exception)
        {
			return false;
		}
	}

	private void playSfx(int sfxIndex)
    {
		if (!soundOn || !sfxOn || !mixingSupported)
			return;
		try {
			if (sfxPlayers[sfxIndex] == null)
				sfxPlayers[sfxIndex] = Manager.createPlayer(getClass()
						.getResourceAsStream(sfxFiles[sfxIndex]),
						"audio/x-wav");
			if (sfxPlayers[sfxIndex] != null) {
				VolumeControl volumeControl;
				if ((volumeControl = (VolumeControl) sfxPlayers[sfxIndex]
						.getControl("VolumeControl")) != null)
					volumeControl.setLevel(effectVolume);
			}
			// A trigger during playback is dropped rather than restarting the sound.
			if (sfxPlayers[sfxIndex].getState() != Player.STARTED)
				sfxPlayers[sfxIndex].start();
			return;
		} catch (Exception exception) {
			// Any failure lands here, including a missing resource or a rejected WAV, and one MPEG
			// attempt follows.
			try {
				// the rejected WAV player makes room for the MPEG one
				if (sfxPlayers[sfxIndex] != null)
					sfxPlayers[sfxIndex].close();
				sfxPlayers[sfxIndex] = Manager.createPlayer(getClass()
							.getResourceAsStream(sfxFiles[sfxIndex]),
							"audio/mpeg");
				if (sfxPlayers[sfxIndex] != null) {
					VolumeControl volumeControl;
					if ((volumeControl = (VolumeControl) sfxPlayers[sfxIndex]
							.getControl("VolumeControl")) != null)
						volumeControl.setLevel(effectVolume);
				}
				if (sfxPlayers[sfxIndex].getState() != Player.STARTED)
					sfxPlayers[sfxIndex].start();
				return;
			} catch (Exception exception1) {
				return;
			}
		}
	}

	/**
	 * obj must be an Integer for codes 2 and 15, otherwise the cast throws. Codes with no case do
	 * nothing.
	 */
	public final void handleEvent(int event, Object obj) {
		switch (event) {
		case 0:
			releaseMusic();
			playMusic(menuMusic, musicVolume);
			break;
		case 1:
			break;
		case 2:
			releaseMusic();
			int levelIndex = ((Integer) obj).intValue();
			playMusic(trackMusic[levelIndex], musicVolume);
			// Preloading only succeeds when sound, effects and mixing are all enabled.
			preloadSfx();
			break;
		case 3:
			playSfx(3);
			break;
		case 4:
			playSfx(3);
			break;
		case 7:
			playSfx(0);
			break;
		case 8:
			playSfx(0);
			break;
		case 10:
			playSfx(2);
			break;
		case 13:
			playSfx(1);
			break;
		case 14:
			playSfx(1);
			break;
		case 15:
			soundOn = true;
			int levelIdx = ((Integer) obj).intValue();
			// An index of 3 restores the menu music. Any other value restarts the current race
			// track, with effects preloaded first.
			if (levelIdx == 3) {
				playMusic(menuMusic, musicVolume);
			} else {
				preloadSfx();
				playMusic(
                        trackMusic[RaceScene.levelIndex],
                        musicVolume);
			}
			break;
		case 16:
			Application.soundManager.releaseAll();
			soundOn = false;
			break;
		}
	}
}
