/*
 * Runs a kart race: static fields hold the roster (racers, standings), the loaded track and the
 * race grid, while an instance holds the pause flag and the current overlay. loadLevel reads a
 * level resource through TrackData.load, prepares the background, then builds the roster according
 * to GameMode.current. update advances every racer per tick, and render draws the 3D world, the
 * HUD and the overlay. writeState and readState keep both racer lists and player data as one
 * record in the GameState record store, and readState links standings entries back to the racer
 * objects. Touch handling sets static button flags that render reads to pick pressed images.
 */
package dormerix.kartmania;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Image2D;
import javax.microedition.rms.RecordStore;

import dormerix.graphics.Draw;
import dormerix.core.PointerEvent;
import dormerix.text.ResourceLoader;
import dormerix.ui.Navigator;

public final class RaceScene {
    /**
     * Roster size for a championship: initMultiRace adds riderCount - 1 AI karts next to the
     * player, so 12 gives 11 AI karts with types 1 to 11.
     */
    public static int riderCount = 12;
    /**
     * One shared M3G Background reused for every clear; loadLevel and render(Graphics3D)
     * reconfigure its image, colour and crop each time.
     */
    private static Background background = new Background();
    /**
     * Racers in race order, sorted by RacerSorter each tick in every mode except 1, and iterated
     * in that order for advancing and drawing.
     */
    public static QuickSortVector racers = null;
    /**
     * Championship table ordered by StandingsList; in championship play it holds the same objects
     * as racers, so points set on one are seen in the other.
     */
    public static QuickSortVector standings = null;
    private static PlayerRacer playerRacer = null;
    public static TrackData track = null;
    public static PointGridMap raceState = null;
    /**
     * Set when a press lands on the pause button; a release on the same area opens the menu only
     * while this is set.
     */
    private static boolean quitArmed = false;
    public static boolean racing = false;
    public static int laps = 0;
    public static int levelIndex;
    private boolean paused = false;
    /**
     * Number of simulation steps per update call, compared as a float: 1.0 gives one step, 1.5
     * gives two (i = 0 and 1), and 0 gives none.
     */
    public static float timeScale = 1.0f;
    private Overlay overlay = null;
    private float elapsedTime = 0.0f;
    /**
     * Touch button states set on press in handlePointer and cleared on release; render uses them
     * to choose the pressed or idle image.
     */
    public static boolean buttonC = false;
    public static boolean buttonA = false;
    public static boolean buttonB = false;
    /**
     * Level resources indexed by loadLevel's argument, which is also stored in levelIndex.
     */
    private static String[] levelFiles = new String[]{"/nepal_1.be", "/nepal_2.be", "/nepal_3.be", "/nepal_4.be", "/india_1.be", "/india_2.be", "/india_3.be", "/india_4.be", "/australia_1.be", "/australia_2.be", "/australia_3.be", "/australia_4.be", "/nepal_1.be"};

    public static PlayerRacer getPlayerRacer() {
        return playerRacer;
    }

    /**
     * Looks up p by identity in EndScreen.entries, returning its position, or -1 when it is
     * absent.
     */
    public static int indexInFinishOrder(SceneActor p) {
        for (int i = 0; i < EndScreen.entries.size(); i++) {
            if (EndScreen.entries.elementAt(i) == p) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same identity search over standings; -1 means p is not in the table, and initMultiRace
     * passes that value on to the difficulty lookup.
     */
    public static int indexInStandings(SceneActor p) {
        for (int i = 0; i < standings.size(); i++) {
            if (standings.elementAt(i) == p) {
                return i;
            }
        }
        return -1;
    }

    // Awards points to each named racer according to finishing order.
    public static void awardPoints(Vector names) {
        // The i-th name gets PointsTable.points[i], so names must be in finishing order and no
        // longer than the points table, and each name must match a standings label exactly, since
        // compareTo is used for equality.
        int i = 0;
        while (i < names.size()) {
            int j;
            String name = (String) names.elementAt(i);
            SceneActor found = null;
            for (j = 0; j < standings.size(); j++) {
                SceneActor racer = (SceneActor) standings.elementAt(j);
                if (racer.getLabel().compareTo(name) == 0) {
                    found = racer;
                    break;
                }
            }
            found.points += PointsTable.points[i];
            i++;
        }
        // Re-sorting afterwards makes the table order follow the new totals.
        standings.sort();
    }

    /**
     * Zeroes points on every standings entry and does nothing when standings has not been built.
     */
    public static void resetProgress() {
        if (standings != null) {
            for (int i = 0; i < standings.size(); i++) {
                ((SceneActor) standings.elementAt(i)).points = 0;
            }
        }
    }

    /**
     * Opens the GameState store, creating it if needed, and restores state from record 1 only when
     * at least one record exists. The store is closed in finally even if parsing fails, and any
     * exception is passed on unchanged through rethrow.
     */
    public static void loadGame() {
        try {
            RecordStore recordstore = RecordStore.openRecordStore("GameState", true);
            try {
                if (recordstore != null && recordstore.getNumRecords() != 0) {
                    Logger.log(2, "Num records:" + recordstore.getNumRecords());
                    readState(new DataInputStream(new ByteArrayInputStream(recordstore.getRecord(1))));
                }
            } finally {
                recordstore.closeRecordStore();
            }
        } catch (Exception exception) {
            throw rethrow(exception);
        }
    }

    /**
     * Layout: the racer count and each racer's state, then the standings count and each entry's
     * state, then PlayerData. A null list is written as a count of 0. readState reads in exactly
     * this order, so the two must change together.
     */
    private static void writeState(DataOutputStream dataoutputstream) throws IOException {
        if (racers != null) {
            dataoutputstream.writeInt(racers.size());
            for (int i = 0; i < racers.size(); i++) {
                ((SceneActor) racers.elementAt(i)).writeState(dataoutputstream);
            }
        } else {
            dataoutputstream.writeInt(0);
        }
        if (standings != null) {
            dataoutputstream.writeInt(standings.size());
            for (int i = 0; i < standings.size(); i++) {
                ((SceneActor) standings.elementAt(i)).writeState(dataoutputstream);
            }
        } else {
            dataoutputstream.writeInt(0);
        }
        PlayerData.writeState(dataoutputstream);
    }

    private static void readState(DataInputStream datainputstream) {
        SceneActor sceneactor;
        int i = 0;
        try {
            // The rebuilt racer list is sorted with a RacerSorter built from 1 rather than from
            // laps.
            racers = new QuickSortVector(new RacerSorter(1));
            int j = datainputstream.readInt();
            for (i = 0; i < j; i++) {
                // Each entry starts with an int type. Type 0 rebuilds the player, which also
                // replaces playerRacer, and any other value creates an AI kart with displacement
                // -0.5.
                int k = datainputstream.readInt();
                if (k == 0) {
                    sceneactor = playerRacer = new PlayerRacer();
                } else {
                    sceneactor = new AiKart();
                    sceneactor.setDisplacement(-0.5f);
                }
                sceneactor.readState(datainputstream);
                racers.addElement(sceneactor);
            }
            standings = new QuickSortVector(new StandingsList());
            int l = datainputstream.readInt();
            for (i = 0; i < l; i++) {
                int i1 = datainputstream.readInt();
                // Type 0 reuses the playerRacer created in the racer loop, so its state is read a
                // second time from the standings copy.
                if (i1 == 0) {
                    sceneactor = playerRacer;
                } else {
                    sceneactor = new AiKart();
                }
                sceneactor.readState(datainputstream);
                // the kart of the race stands in the standings, with its points
                for (int m = 0; m < racers.size(); m++) {
                    // Matching is by type, so types must be unique. When a match exists, the racer
                    // object replaces the freshly read one and only the points carry over;
                    // otherwise the new object is kept.
                    if (((SceneActor) racers.elementAt(m)).type == sceneactor.type) {
                        ((SceneActor) racers.elementAt(m)).points = sceneactor.points;
                        sceneactor = (SceneActor) racers.elementAt(m);
                    }
                }
                standings.addElement(sceneactor);
            }
            standings.sort();
            PlayerData.readState(datainputstream);
            // The grid is sized by l, the number of standings entries read.
            raceState = new PointGridMap(l, Clock.centerLine);
            return;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static boolean hasRain() {
        return track.rainEnabled;
    }

    /**
     * Loads level i: stores levelIndex, parses the track, sets the background image (left null if
     * the bitmap fails to load), then builds the roster for GameMode.current. Modes 1 and any
     * unlisted value use initSingleRace, 3 uses initMultiRace, and 2 and 5 build a lone player
     * inline. Any other exception is swallowed, skipping the rest of the setup.
     */
    private void loadLevel(int i) {
        try {
            levelIndex = i;
            InputStream inputstream = Application.midlet.getClass().getResourceAsStream(levelFiles[i]);
            DataInputStream datainputstream = new DataInputStream(inputstream);
            track = TrackData.load(datainputstream);
            datainputstream.close();
            try {
                GameAssets.backgroundImage = new Image2D(Image2D.RGB, ResourceLoader.loadImage(track.backgroundBitmap).image);
            } catch (Exception exception) {
                exception.printStackTrace();
                GameAssets.backgroundImage = null;
            }
            // With a null image the Background clears with backgroundColor alone.
            background.setImage(GameAssets.backgroundImage);
            background.setColor(track.backgroundColor);
            racing = false;
            switch (GameMode.current) {
                case 1:
                    initSingleRace();
                    break;
                case 2:
                    final float trackStart[] = new float[3];
                    // RacerSorter gets laps as it stands before this case sets laps to
                    // Constants.defaultLaps below; mode 5 and initSingleRace follow the same
                    // order.
                    racers = new QuickSortVector(new RacerSorter(laps));
                    playerRacer = new PlayerRacer();
                    TrackData.fillStartPosition(trackStart);
                    playerRacer.setPosition(trackStart[0], 0f, trackStart[1]);
                    playerRacer.type = 0;
                    playerRacer.setLabel(Application.strings.get(Localization.language, "EDIT_PLAYERS_DEFAULT_PLAYER"));
                    racers.addElement(playerRacer);
                    playerRacer.setModelIndex(PlayerData.playerModel);
                    raceState = new PointGridMap(1, Clock.centerLine);
                    laps = Constants.defaultLaps;
                    break;
                case 3:
                    initMultiRace();
                    break;
                case 5:
                    final float trackStart2[] = new float[3];
                    racers = new QuickSortVector(new RacerSorter(laps));
                    playerRacer = new PlayerRacer();
                    playerRacer.type = 0;
                    TrackData.fillStartPosition(trackStart2);
                    playerRacer.setPosition(trackStart2[0], 0f, trackStart2[1]);
                    // Mode 5 differs from mode 2 in the label, which gets a formatted space
                    // appended, and in the order of some setup calls.
                    playerRacer.setLabel(Application.strings.get(Localization.language, "EDIT_PLAYERS_DEFAULT_PLAYER") + Application.font.format(" "));
                    playerRacer.setModelIndex(PlayerData.playerModel);
                    racers.addElement(playerRacer);
                    raceState = new PointGridMap(1, Clock.centerLine);
                    laps = Constants.defaultLaps;
                    break;
                default:
                    initSingleRace();
                    break;
            }
            try {
                // The dust bitmap becomes the player's shadow texture with size 20. A failure
                // here, such as a missing DustBitmap, leaves the player without it and does not
                // stop the level.
                Image2D image2d = new Image2D(Image2D.RGBA, ResourceLoader.loadImage(track.dustBitmap).image);
                playerRacer.setShadowImage(image2d, 20);
            } catch (Exception exception1) {
            }
        } catch (Exception exception) {
        }
        // This runs after the outer try, so the image mode is set even when loading failed.
        background.setImageMode(Background.REPEAT, Background.BORDER);
    }

    /**
     * Clears displacement and steering on every racer without moving them; placeRacers handles
     * position.
     */
    public static void resetRacers() {
        for (int i = 0; i < racers.size(); i++) {
            SceneActor sceneactor = (SceneActor) racers.elementAt(i);
            sceneactor.setDisplacement(0.0F);
            sceneactor.resetSteering();
        }
    }

    private static void initSingleRace() {
        final float trackStart[] = new float[3];
        racers = new QuickSortVector(new RacerSorter(laps));
        playerRacer = new PlayerRacer();
        playerRacer.type = 0;
        TrackData.fillStartPosition(trackStart);
        playerRacer.setPosition(trackStart[0], 0f, trackStart[1]);
        playerRacer.setLabel(Application.strings.get(Localization.language, "EDIT_PLAYERS_DEFAULT_PLAYER"));
        playerRacer.setModelIndex(PlayerData.playerModel);
        racers.addElement(playerRacer);
        laps = Constants.defaultLaps;
        raceState = new PointGridMap(1, Clock.centerLine);
    }

    /**
     * Moves only the player back to the start position with heading 0 and resets the camera
     * rotation; AI karts keep their positions.
     */
    public static void placeRacers() {
        float trackStart[] = new float[3];
        TrackData.fillStartPosition(trackStart);
        playerRacer.setPosition(trackStart[0], 0f, trackStart[1]);
        playerRacer.resetHeading(0.0f);
        Camera.setRotation(0.0F);
    }

    /**
     * With PlayerData.raceMode 0 a new roster is built: the player first, then riderCount - 1 AI
     * karts labelled RIDER_NAME_0 upward with types 1 upward, all added to both lists. Other modes
     * keep the existing lists, such as those restored by readState, and only reset them for a new
     * race.
     */
    private static void initMultiRace() {
        float trackStart[] = new float[3];
        if (PlayerData.raceMode == 0) {
            racers = new QuickSortVector(new RacerSorter(laps));
            playerRacer = new PlayerRacer();
            TrackData.fillStartPosition(trackStart);
            playerRacer.setPosition(trackStart[0], 0f, trackStart[1]);
            playerRacer.type = 0;
            playerRacer.setLabel(EditPlayersScreen.defaultPlayer);
            racers.addElement(playerRacer);
            playerRacer.setModelIndex(PlayerData.playerModel);
            standings = new QuickSortVector(new StandingsList());
            for (int i = 0; i < racers.size(); i++) {
                standings.addElement(racers.elementAt(i));
            }
            for (int i = 0; i < riderCount - 1; i++) {
                AiKart aikart = new AiKart();
                aikart.setLabel(Application.strings.get(Localization.language, "RIDER_NAME_" + i));
                aikart.type = i + 1;
                racers.addElement(aikart);
                standings.addElement(aikart);
            }
            raceState = new PointGridMap(1, Clock.centerLine);
            laps = Constants.defaultLaps;
        }
        // Every racer, whether built here or restored, is put on the start line with its lap and
        // time counters reset.
        for (int i = 0; i < racers.size(); i++) {
            SceneActor r = (SceneActor) racers.elementAt(i);
            int index = indexInStandings(r);
            TrackData.fillStartPosition(trackStart);
            r.setPosition(trackStart[0], 0.0f, trackStart[1]);
            r.lapCount = 0;
            r.heading = 0.0f;
            r.laneIndex = 0;
            r.bestTime = 0x927c0;
            r.segmentTime = 0L;
            r.totalTime = 0L;
            if (r != playerRacer) {
                // AI turn rate and speed come from a difficulty chosen by the racer's standings
                // position and raceMode; speed is passed negated.
                r.setTurnRate(PlayerData.turnRateFor(PlayerData.difficultyFor(index, PlayerData.raceMode)));
                r.setSpeed(-PlayerData.speedFor(PlayerData.difficultyFor(index, PlayerData.raceMode)));
                ((AiKart) r).setSpeedFactor(trackStart[2]);
            } else {
                playerRacer.setModelIndex(PlayerData.playerModel);
                ((PlayerRacer) r).prepareRace();
            }
            r.totalSegments = 5;
        }

        // This replaces the grid built above, so after this call raceState is always sized 4,
        // whatever raceMode is.
        raceState = new PointGridMap(4, Clock.centerLine);
    }

    public final void pause() {
        paused = true;
    }

    public final void resume() {
        paused = false;
    }

    public final boolean isPaused() {
        return paused;
    }

    /**
     * Sets up the HUD with 40 and 60 and picks the weather type: rain (1) takes precedence over
     * snow (2), otherwise 0. It then opens the first overlay: a level select screen in mode 5,
     * otherwise a countdown.
     */
    public final void setupHud() {
        Application.hud.setup(40, 60);
        if (track.rainEnabled) {
            Application.hud.weatherType = 1;
        } else if (track.snowEnabled) {
            Application.hud.weatherType = 2;
        } else {
            Application.hud.weatherType = 0;
        }
        if (GameMode.current == 5) {
            setOverlay(new LevelSelectScreen(levelIndex, 1));
        } else {
            setOverlay(new CountdownScreen(levelIndex));
        }
    }

    public RaceScene() {
    }

    /**
     * Resets the camera into mode 4 before loading; failures are printed rather than thrown.
     */
    public RaceScene(int i) {
        try {
            Camera.reset();
            Camera.setMode(4);
            loadLevel(i);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Holds paused true while the level loads, so update returns false meanwhile, then clears any
     * Navigator screen and resumes.
     */
    public final void startLevel(int i) {
        levelIndex = i;
        try {
            paused = true;
            loadLevel(i);
            Navigator.show(null);
            paused = false;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The outgoing overlay's onHide runs before the incoming onEnter; next must not be null.
     */
    public final void setOverlay(Overlay next) {
        if (overlay != null) {
            overlay.onHide();
        }
        next.onEnter();
        overlay = next;
    }

    /**
     * Returns false only while paused; with updates disabled by FrameFlags it returns true without
     * advancing anything. Each step adds f to elapsedTime, re-sorts racers (except in mode 1) and
     * advances every racer. While racing, f is also added as milliseconds, so f = 0.05 adds 50.
     * The overlay and camera advance once per call, not once per step.
     */
    public final boolean update(float f) {
        if (paused) {
            return false;
        }
        if (!FrameFlags.updatesEnabled) {
            return true;
        }
        int i;
        for (i = 0; i < timeScale; i++) {
            elapsedTime += f;
            if (GameMode.current != 1) {
                racers.sort();
            }
            for (int j = 0; j < racers.size(); j++) {
                if (racing) {
                    ((SceneActor) racers.elementAt(j)).addSegmentTime((long) (1000f * f));
                }
                ((SceneActor) racers.elementAt(j)).advance(f);
            }

        }

        if (overlay != null) {
            overlay.update(f);
        }
        Camera.update(f);
        return true;
    }

    /**
     * Pauses the application's race scene and shows the menu; leaving the pause is up to whoever
     * later calls resume.
     */
    public static void openMenu() {
        Application.raceScene.paused = true;
        Navigator.show(new MenuScreen());
    }

    /**
     * Serialises the whole state to a byte array before touching the store, then overwrites record
     * 1 if it exists or adds it as the first record, and saves best results afterwards. Any
     * failure is silently ignored.
     */
    public static void saveGame() {
        try {
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
            writeState(dataoutputstream);
            RecordStore recordstore = RecordStore.openRecordStore("GameState", true);
            byte data[] = bytearrayoutputstream.toByteArray();
            try {
                if (recordstore.getNumRecords() != 0) {
                    recordstore.setRecord(1, data, 0, data.length);
                } else {
                    recordstore.addRecord(data, 0, data.length);
                }
            } finally {
                recordstore.closeRecordStore();
            }
            Application.bestResults.save();
        } catch (Exception exception) {
        }
    }

    /**
     * Opens the store without creating it, so a missing store throws and the result stays false;
     * the result is true only when the store holds a record.
     */
    public static boolean hasSavedGame() {
        boolean flag = false;
        try {
            RecordStore recordstore;
            if ((recordstore = RecordStore.openRecordStore("GameState", false)) != null && recordstore.getNumRecords() != 0) {
                flag = true;
            }
            recordstore.closeRecordStore();
        } catch (Exception exception) {
        }
        return flag;
    }

    /**
     * Drops the whole GameState store; errors such as a missing store are ignored.
     */
    public static void deleteSavedGame() {
        try {
            RecordStore.deleteRecordStore("GameState");
        } catch (Exception exception) {
        }
    }

    /**
     * Draws the 3D scene into the LCDUI graphics, releasing the Graphics3D target in finally so 2D
     * drawing can follow. It then draws the HUD, weather and overlay, and FrameFlags.endFrame
     * closes the frame. Any exception silently aborts the rest of the frame.
     */
    public final void render() {
        try {
            Graphics3D g3d = Graphics3D.getInstance();
            g3d.setCamera(Camera.getCamera(), Camera.getTransform());
            g3d.bindTarget(Draw.getGraphics(), true, 0);
            try {
                render(g3d);
            } finally {
                g3d.releaseTarget();
            }
            if (FrameFlags.renderHud) {
                RaceScene r = Application.getRaceScene();
                SceneActor p = getPlayerRacer();
                // The lens flare shows only while the scene is running, before the player
                // completes a lap and while laneIndex is below 8.
                if (!r.isPaused() && p.lapCount == 0 && p.laneIndex < 8) {
                    LensFlare.renderLensFlare();
                }
                r = Application.getRaceScene();
                if (r.isPaused()) {
                    // Darken the screen with horizontal scanlines while paused.
                    Draw.setColor(0);
                    for (int i = 0; i < Application.screenHeight; i += 2) {
                        Draw.drawLine(0, i, Application.screenWidth, i);
                    }

                }
                r = Application.getRaceScene();
                if (!r.isPaused()) {
                    if (!quitArmed) {
                        // The pause button sits in the bottom-right corner and uses the selected
                        // image while a press on it is armed.
                        Draw.drawImage(GameAssets.sbPauseImage, Application.screenWidth, Application.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
                    } else {
                        Draw.drawImage(GameAssets.sbPauseSelImage, Application.screenWidth, Application.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
                    }
                }
                if (Application.touchScreen) {
                    if (buttonA) {
                        // These positions must match the hit rectangles in handlePointer: the left
                        // button at (24,160), the right button right-aligned at screenWidth - 24,
                        // and the brake at (360,230).
                        Draw.drawImage(GameAssets.touchLeftImages[1], 24, 160, Graphics.TOP | Graphics.LEFT);
                    } else {
                        Draw.drawImage(GameAssets.touchLeftImages[0], 24, 160, Graphics.TOP | Graphics.LEFT);
                    }
                    if (buttonB) {
                        Draw.drawImage(GameAssets.touchRightImages[1], Application.screenWidth - 24, 160, Graphics.TOP | Graphics.RIGHT);
                    } else {
                        Draw.drawImage(GameAssets.touchRightImages[0], Application.screenWidth - 24, 160, Graphics.TOP | Graphics.RIGHT);
                    }
                    if (buttonC) {
                        Draw.drawImage(GameAssets.touchBrakeImages[1], 360, 230, Graphics.TOP | Graphics.LEFT);
                    } else {
                        Draw.drawImage(GameAssets.touchBrakeImages[0], 360, 230, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
            // The weather HUD is drawn only when the track has rain or snow and localization has
            // finished loading.
            if ((track.rainEnabled || track.snowEnabled) && Localization.ready) {
                Application.hud.update(Application.hudStyle);
                Application.hud.draw();
            }
            if (overlay != null && FrameFlags.renderHud) {
                overlay.render();
            }
            FrameFlags.endFrame();
        } catch (Exception exception) {
        }
    }

    /**
     * A press sets flags for every area that contains it; a release either opens the menu or
     * clears all flags.
     */
    public final void handlePointer(PointerEvent event) {
        try {
            if (event.pressed) {
                // Quit arms only when no Navigator screen is showing and the point lies in the
                // pause image's bottom-right rectangle.
                if (Navigator.getCurrent() == null && event.y > Application.screenHeight - GameAssets.sbPauseImage.getHeight() && event.x > Application.screenWidth - GameAssets.sbPauseImage.getWidth()) {
                    quitArmed = true;
                }
                if (event.y >= 160 && event.y <= 160 + GameAssets.touchLeftImages[0].getHeight() && event.x >= 24 && event.x <= 24 + GameAssets.touchLeftImages[0].getWidth()) {
                    buttonA = true;
                }

                // Left edge of the right button, mirroring its right-aligned draw at screenWidth -
                // 24; with a 480-wide screen and a 64-pixel image this is 392.
                final int xValue = Application.screenWidth - 24 - GameAssets.touchRightImages[0].getWidth();
                // The vertical range uses the left image's height for this button too.
                if (event.y >= 160 && event.y <= 160 + GameAssets.touchLeftImages[0].getHeight() && event.x >= xValue && event.x <= xValue + GameAssets.touchRightImages[0].getWidth()) {
                    buttonB = true;
                }
                if (event.y >= 230 && event.y <= 230 + GameAssets.touchBrakeImages[0].getHeight() && event.x >= 360 && event.x <= 360 + GameAssets.touchBrakeImages[0].getWidth()) {
                    buttonC = true;
                }
            } else {
                // A release inside the pause area after an armed press pauses the scene and opens
                // the menu, returning before the button flags below are cleared.
                if (Navigator.getCurrent() == null && quitArmed && event.y > Application.screenHeight - GameAssets.sbPauseImage.getHeight() && event.x > Application.screenWidth - GameAssets.sbPauseImage.getWidth()) {
                    quitArmed = false;
                    paused = true;
                    Navigator.show(new MenuScreen());
                    return;
                }
                // Other releases go to the overlay, then every touch flag is cleared.
                if (overlay != null) {
                    overlay.pointerReleased();
                }

                buttonB = false;
                buttonA = false;
                buttonC = false;
                quitArmed = false;
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Clears according to RenderSettings.backgroundMode: 0 uses the track colour only, 2 the tiled
     * image, and 3 colour plus image scrolled horizontally by four times the camera rotation
     * (rotation 10 gives a crop x of 40). Other values do not clear.
     */
    private void render(Graphics3D g) {
        if (RenderSettings.backgroundMode == 0) {
            background.setColor(track.backgroundColor);
            background.setImage(null);
            g.clear(background);
        } else if (RenderSettings.backgroundMode == 2) {
            background.setImage(GameAssets.backgroundImage);
            background.setImageMode(Background.REPEAT, Background.BORDER);
            g.clear(background);
        } else if (RenderSettings.backgroundMode == 3) {
            background.setColor(track.backgroundColor);
            background.setImage(GameAssets.backgroundImage);
            background.setImageMode(Background.REPEAT, Background.BORDER);
            background.setCrop((int) (4.0f * Camera.getRotation()), 0, Application.screenWidth, 360);
            g.clear(background);
        }
        // Device type 3 keeps its viewport unchanged.
        if (Application.device.type != 3) {
            g.setViewport(0, 0, Application.screenWidth, Application.screenHeight);
        }
        if (FrameFlags.renderWorld) {
            track.draw(g);
            for (int i = 0; i < racers.size(); i++) {
                SceneActor racer = (SceneActor) racers.elementAt(i);
                // The player's kart is not drawn in camera mode 1.
                if (racer != getPlayerRacer() || Camera.getMode() != 1) {
                    racer.render(g);
                }
            }

            // Track objects are sorted and drawn after all racers.
            TrackNode.renderQueue.sort();
            for (int j = 0; j < TrackNode.renderQueue.size(); j++) {
                ((TrackObject) TrackNode.renderQueue.elementAt(j)).render(g);
            }

        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates unchanged. The RuntimeException return type only lets callers write throw
        // rethrow(e), so the compiler treats the call site as ending there.
        throw (T) thrown;
    }
}
