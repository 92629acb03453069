package dormerix.kartmania;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.graphics.Draw;
import dormerix.settings.SoundOptions;
import dormerix.text.BitmapFont;
import dormerix.text.ResourceLoader;
import dormerix.text.StringTable;
import dormerix.ui.Navigator;

// The MIDlet: loads the settings and records, runs the game loop on a
// full-screen canvas and hands the keys and touches on.
public final class Application extends MIDlet implements Runnable {
	public static int screenWidth = 640;
	public static int screenHeight = 360;
	public static Object midlet = null;
	private static Application instance = null;

	public static StringTable strings = null;
	public static BitmapFont font = null;
	public static BitmapFont smallFont = null;
	public static SoundManager soundManager = new SoundManager();
	public static SoundOptions options = new SoundOptions();
	public static BestResultsStore bestResults = new BestResultsStore();
	public static PlayerData session = new PlayerData();
	public static MainMenu menuState = null;
	public static RaceScene raceScene = null;
	public static Effects hud = new Effects();
	public static int hudStyle = 0;
	public static Config device = new Config();
	public static boolean touchScreen = true;

	public static String version = "";
	public static String upsellUrl = null;
	public static String buyFullUrl = null;
	public static boolean demoVersion = true;
	public static int demoTimeLimit = -1;
	public static int demoGameLimit = -1;
	public static boolean timeLimited = false;
	public static boolean gameLimited = false;
	private static int gamesPlayed = 0;
	private static long playTime = 0;
	private static boolean logosShown = false;

	private GameCanvas canvas = null;
	private Thread loop = null;

	public Application() {
		instance = this;
		midlet = this;
	}

	public static Application getInstance() {
		return instance;
	}

	public static RaceScene getRaceScene() {
		return raceScene;
	}

	protected void startApp() {
		if (canvas == null) {
			version = getAppProperty("MIDlet-Version");
			upsellUrl = getAppProperty("UpsellURL");
			buyFullUrl = getAppProperty("BuyFullURL");
			canvas = new GameScreen();
			canvas.setFullScreenMode(true);
			touchScreen = canvas.hasPointerEvents();
			try {
				strings = new StringTable("/strings.txt");
				font = new BitmapFont(Dimens.fontPath, Dimens.fontImagePath, Dimens.fontSpacing);
				smallFont = font;
				ResourceLoader.font = font;
			} catch (Exception e) {
				e.printStackTrace();
			}
			Localization.load();
			keepTrial(false);
			bestResults.resetAll();
			bestResults.load();
			AchievementsScreen.load();
			Navigator.show(new SplashScreen());
		}
		Display.getDisplay(this).setCurrent(canvas);
		loop = new Thread(this);
		loop.start();
	}

	protected void pauseApp() {
		loop = null;
	}

	protected void destroyApp(boolean unconditional) {
		loop = null;
		keepTrial(true);
		soundManager.releaseAll();
	}

	// Called by the splash screen while it shows (the texts and the font it
	// shows are loaded at the start): the images, models and the sound check.
	public final void loadResources() {
		GameAssets.loadMenuImages();
		GameAssets.loadGameImages();
		soundManager.checkMixing();
	}

	public final int getIntProperty(String name, int fallback) {
		try {
			return Integer.parseInt(getAppProperty(name).trim());
		} catch (Exception e) {
			return fallback;
		}
	}

	public final void pause() {
		if (raceScene != null) {
			raceScene.pause();
		}
	}

	public final void resume() {
		if (raceScene != null) {
			raceScene.resume();
		}
	}

	// The trial's races and play time live in their own record store, which
	// resetting the game data leaves alone: a new start goes on from them.
	private static void keepTrial(boolean save) {
		try {
			RecordStore store = RecordStore.openRecordStore("Trial", true);
			if (save) {
				java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
				java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
				out.writeInt(gamesPlayed);
				out.writeLong(playTime);
				byte[] data = bytes.toByteArray();
				if (store.getNumRecords() != 0) {
					store.setRecord(1, data, 0, data.length);
				} else {
					store.addRecord(data, 0, data.length);
				}
			} else if (store.getNumRecords() != 0) {
				java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(store.getRecord(1)));
				gamesPlayed = in.readInt();
				playTime = in.readLong();
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Leaves the race, if any, for the menu; the logos come first once.
	public final void returnToMenu() {
		if (raceScene != null) {
			keepTrial(true);
		}
		raceScene = null;
		Config.gameRunning = false;
		if (!logosShown) {
			logosShown = true;
			Navigator.show(new LogoScreen());
			return;
		}
		if (!options.muted) {
			soundManager.handleEvent(0, null);
		}
		showMenu();
	}

	public static void showMenu() {
		Navigator.show(new MainMenu());
	}

	// The trial is used up when its game count or its play time is.
	public static boolean trialOver() {
		return demoVersion && (gameLimited && gamesPlayed >= demoGameLimit || timeLimited && playTime >= demoTimeLimit);
	}

	// Starts a race of the current game mode on RaceScene.levelIndex.
	public final void startGame() {
		if (trialOver()) {
			Navigator.show(new UpsellDialog());
			return;
		}
		TutorialDialog.reset();
		if (TutorialDialog.tutorialActive == 1 && GameMode.current == 2) {
			RaceScene.levelIndex = 0;
		}
		Navigator.show(null);
		Config.gameRunning = true;
		raceScene = new RaceScene(RaceScene.levelIndex);
		raceScene.setupHud();
		if (GameMode.current == 1) {
			raceScene.setOverlay(new LevelSelectScreen(RaceScene.levelIndex, 1));
		}
	}

	// The race begins: the clock of its frames starts now, and the trial
	// counts it; a used-up trial refuses it (a repeated level comes here too).
	public static void init() {
		lastFrame = System.currentTimeMillis();
		if (trialOver()) {
			raceScene = null;
			Config.gameRunning = false;
			Navigator.show(new UpsellDialog());
			return;
		}
		gamesPlayed++;
		keepTrial(true);
	}

	public static boolean isHighDetail() {
		return device.detail >= 2;
	}

	public static boolean isMediumDetail() {
		return device.detail == 1;
	}

	public static boolean showKartExtras() {
		return Localization.effectsEnabled;
	}

	public static void flushScreen() {
		instance.canvas.flushGraphics();
	}

	private static long lastFrame = 0;

	// One step of the game: the race and the current screen.
	public static void step(float dt) {
		if (raceScene != null) {
			if (raceScene.update(dt) && demoVersion) {
				playTime += (long) (dt * 1000);
			}
		}
		Navigator.updateCurrent(dt);
	}

	public static void paint(Graphics g) {
		Draw.setGraphics(g);
		g.setClip(0, 0, screenWidth, screenHeight);
		if (raceScene != null) {
			raceScene.render();
			g.setClip(0, 0, screenWidth, screenHeight);
		}
		Navigator.paintCurrent();
	}

	public void run() {
		Thread self = Thread.currentThread();
		lastFrame = System.currentTimeMillis();
		while (loop == self) {
			long now = System.currentTimeMillis();
			float dt = Math.min((now - lastFrame) / 1000.0f, 0.1f);
			lastFrame = now;
			synchronized (this) {
				step(dt);
				paint(((GameScreen) canvas).graphics());
			}
			canvas.flushGraphics();
			try {
				Thread.sleep(Math.max(5, 33 - (System.currentTimeMillis() - now)));
			} catch (InterruptedException e) {
			}
		}
	}

	private static Navigator keyScreen = null;

	// Keys go to the current screen, else to the race: the arrows drive,
	// the right soft key pauses, fire or the left soft key answers the overlay.
	// A key released over a screen it was not pressed on does nothing there.
	public static void key(int keyCode, int gameAction, boolean pressed) {
		KeyEvent event = new KeyEvent(keyCode, gameAction);
		Navigator current = Navigator.getCurrent();
		if (current != null) {
			if (pressed) {
				keyScreen = current;
				current.onKeyPressed(event);
			} else if (current == keyScreen) {
				current.onKeyReleased(event);
			}
		} else if (raceScene != null) {
			if (keyCode == -7 && !pressed) {
				RaceScene.openMenu();
			} else if ((keyCode == -6 || gameAction == Canvas.FIRE) && !pressed) {
				raceScene.handlePointer(new PointerEvent(-1, -1, false));
			} else if (RaceScene.getPlayerRacer() != null) {
				RaceScene.getPlayerRacer().applyControl(gameAction, keyCode, pressed ? 1.0f : 0.0f);
			}
		}
	}

	public static void pointer(int x, int y, boolean pressed) {
		PointerEvent event = new PointerEvent(x, y, pressed);
		Navigator current = Navigator.getCurrent();
		if (current != null) {
			if (pressed) {
				current.onPointerPressed(event);
			} else {
				current.onPointerReleased(event);
			}
		} else if (raceScene != null) {
			raceScene.handlePointer(event);
		}
	}

	private final class GameScreen extends GameCanvas {
		GameScreen() {
			super(false);
		}

		Graphics graphics() {
			return getGraphics();
		}

		protected void keyPressed(int keyCode) {
			synchronized (Application.this) {
				key(keyCode, getGameAction(keyCode), true);
			}
		}

		protected void keyReleased(int keyCode) {
			synchronized (Application.this) {
				key(keyCode, getGameAction(keyCode), false);
			}
		}

		protected void pointerPressed(int x, int y) {
			synchronized (Application.this) {
				pointer(x, y, true);
			}
		}

		protected void pointerReleased(int x, int y) {
			synchronized (Application.this) {
				pointer(x, y, false);
			}
		}
	}

}
