/*
 * Boots the game once in a headless emulator and gives tests shared helpers. Game key codes go
 * straight to Game.keyPressed, while MIDP codes and canvas events go through the private canvas by
 * reflection. frames advances the game by ticking it. The game and GameData are static and shared
 * by every test class in the run, so helpers such as newGame and forgetPurchases reset the state
 * the tests depend on.
 */
package unnamed;

import com.dalsalix.game.dkiii.DKIII;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * The game started once per test run as org.microemu.app.Headless sets the emulator up: no
 * display, a 240 x 320 device, the record store in memory. Tests drive it with keys and frames.
 */
public final class Harness {
    public static Game game;

    public static synchronized Game start() throws Exception {
        // Later calls return the first game, so every test class shares one instance.
        if (game != null)
            return game;
        // This is set before any emulator class builds a display, so AWT never looks for a screen.
        System.setProperty("java.awt.headless", "true");
        EmulatorContext context = new EmulatorContext() {
            private final DisplayComponent component = new NoUiDisplayComponent();
            private final InputMethod input = new J2SEInputMethod();
            private final DeviceDisplay display = new J2SEDeviceDisplay(this);
            private final FontManager fonts = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() {
                return component;
            }

            public InputMethod getDeviceInputMethod() {
                return input;
            }

            public DeviceDisplay getDeviceDisplay() {
                return display;
            }

            public FontManager getDeviceFontManager() {
                return fonts;
            }

            // Resources are read from the test class path.
            public InputStream getResourceAsStream(String name) {
                return Harness.class.getResourceAsStream(name);
            }

            // Platform requests are refused, and nothing is opened.
            public boolean platformRequest(String url) {
                return false;
            }
        };
        // A memory record store keeps saves off the disk, and the device is 240 x 320.
        new Common(context).initParams(new ArrayList(Arrays.asList(new String[] {"--rms", "memory",
            "--resizableDevice", "240", "320"})), new DeviceEntry("Default device", null,
            "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        game = new DKIII();
        game.loadResources();
        // Music is turned off after the resources load.
        GameData.setMusic(false);
        return game;
    }

    /** Each key pressed, then a frame. */
    public static void keys(int... keys) {
        for (int i = 0; i < keys.length; i++) {
            // keyPressed takes the game's own key codes, not MIDP ones. Each key gets its own
            // tick, so screens see one key per frame.
            game.keyPressed(keys[i]);
            game.tick();
        }
    }

    /** The phone hides the canvas (a call), as Canvas.hideNotify tells the game. */
    public static void hide() throws Exception {
        onCanvas("hideNotify", new Class[0]);
    }

    /** Each MIDP key code pressed and released on the game's canvas, then a frame. */
    public static void press(int... codes) throws Exception {
        for (int i = 0; i < codes.length; i++) {
            onCanvas("keyPressed", new Class[] {int.class}, codes[i]);
            onCanvas("keyReleased", new Class[] {int.class}, codes[i]);
            game.tick();
        }
    }

    /**
     * Reads the private canvas field of Game and calls the named Canvas method on it; invoke
     * dispatches to the canvas's own override.
     */
    private static void onCanvas(String method, Class[] types, Object... args) throws Exception {
        java.lang.reflect.Field f = Game.class.getDeclaredField("canvas");
        f.setAccessible(true);
        java.lang.reflect.Method m = javax.microedition.lcdui.Canvas.class.getDeclaredMethod(method, types);
        m.setAccessible(true);
        m.invoke(f.get(game), args);
    }

    /** No purchase left behind, in memory or in the stored settings a restart reads. */
    public static void forgetPurchases() {
        // Clearing only the memory copy would leave the bits in the store for the next
        // GameData.init to read.
        GameData.purchases = 0;
        GameData.writeSettings();
    }

    public static void frames(int n) {
        for (int i = 0; i < n; i++)
            game.tick();
    }

    public static Screen top() {
        return Game.getStack().top();
    }

    /** A fresh game of the class in slot 0, saved, at the difficulty; the scene is the scene given. */
    public static void newGame(int heroClass, SceneBase scene) {
        // The hero of the class is put in slot 0 and add(0) saves it. The scene is set last so
        // that it sees the new data.
        GameData.start(0, (byte) heroClass);
        GameData.setDifficulty(0);
        GameData.add(0);
        Game.setScene(scene);
    }
}
