/*
 * Sets up the game at construction: debug mode off, 14 frames per second, and the SMS sender in
 * non-local mode with an SmsCallback listener. loadResources then loads the music tracks and
 * unpacks the data archive. It loads images, animations, tables and effects, initialises drawing
 * and game data, makes sure save and settings records exist, and starts on a splash scene.
 * createScreen supplies the pause overlay as a full-screen PauseScreen, which reads its two labels
 * through getMenuLabels.
 */
package com.dalsalix.game.dkiii;

import unnamed.Assets;
import unnamed.Config;
import unnamed.Data;
import unnamed.Draw;
import unnamed.Game;
import unnamed.GameData;
import unnamed.MusicPlayer;
import unnamed.Screen;
import unnamed.SmsSender;
import unnamed.SplashScene;

public class DKIII extends Game {
    private static final String[] menuLabels = {"Tiếp tục trò chơi", "Trở lại Menu"};

    public DKIII() {
        Config.debugMode = false;
        setFrameRate(14);
        SmsSender.localMode = false; 
        SmsSender.emulatorCheck = false;
        SmsSender.setListener(new SmsCallback());    
    }

    /**
     * Order matters here: Data is unpacked before the Assets loaders read it, and
     * GameData.openStore runs before the hasSaveData and hasSettings checks, so a first run
     * creates default records. An exception at any step is printed and skips every later step,
     * setScene included.
     */
    public final void loadResources() {
        try {
            String[] res = {
                "/mid/TITLE.mid",
                "/mid/world.mid",
                "/mid/town.mid",
                "/mid/gd.mid",
                "/mid/sl.mid",
                "/mid/dx.mid",
                "/mid/ys.mid",
                "/mid/ry_bl.mid",
                "/mid/sd_xd.mid"
            };

            MusicPlayer.loadTracks(res);             
            
            // Sử dụng access.dat
            Data.instance.load("/res/access.dat");
            Data.instance.unpack();
            
            Assets.loadImages();
            Assets.loadAnimations();
            Assets.loadTables();
            Assets.loadEffects();
            Draw.init();
            GameData.init();
            GameData.openStore();
            if(!GameData.hasSaveData())
            	GameData.createSaveData();
            if(!GameData.hasSettings())
            	GameData.createSettings();
            setScene(new SplashScene());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Soft keys are recognised by raw key code: -6 is the left one and -7 the right one.
     */
    public final boolean isLeftSoftKey(int keyCode) {
        return keyCode == -6;
    }

    public final boolean isRightSoftKey(int keyCode) {
        return keyCode == -7;
    }

    /**
     * Touches go to the base handler as they are: the canvas is full screen and drawn from y = 0.
     */
    public final void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
    }

    public final void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
    }

    public final void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
    }

    /**
     * The overlay always sits at origin 0,0 and takes the current screen size.
     */
    protected final Screen createScreen() {
        return new PauseScreen(this, 0, 0, getScreenWidth(), getScreenHeight());
    }

    public final void onPause() {
    }

    /**
     * Package-level access for PauseScreen. It returns the shared array itself, so a caller that
     * edits it changes the labels for every later render.
     */
    static String[] getMenuLabels() {
        return menuLabels;
    }
}
