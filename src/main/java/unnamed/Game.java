/*
 * Runs the game. start shows a full-screen Canvas and starts a thread that loads resources and
 * then loops; each frame calls tick (the scene's update unless paused, then the top screen's) and
 * repaints synchronously. Canvas events become key bits and pointer calls, which go to the top
 * screen of the static stack, or to the scene when the stack is empty. tick, draw, input, pause
 * and setScene all lock this instance, so no state change interleaves with a frame.
 */
package unnamed;

import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The engine: owns the Canvas, maps key codes to the game's key bits, runs the frame loop and
 * holds the scene and the screen stack. Every update, draw and input runs under this object's lock.
 */
public abstract class Game implements Runnable {
    /**
     * Goes up by one per tick, and drawKeyButton uses it to blink.
     */
    public static int frameCount;
    /** Key bits held down now, for movement that goes on while a key is held. */
    public static int keys;
    private static Game instance;
    private static SceneBase scene;
    private static final ScreenManager stack = new ScreenManager();
    private final View canvas = new View();
    private final Graphics graphics = new Graphics();
    private MIDlet midlet;
    private Screen pauseScreen;
    private boolean paused, running;
    /**
     * Milliseconds per frame. 100 gives 10 frames a second until setFrameRate changes it; 20 fps
     * gives 50.
     */
    private int delay = 100;

    protected Game() {
        // Static getters such as getScreenWidth read this instance, so they work only after a game
        // has been constructed.
        instance = this;
        canvas.setFullScreenMode(true);
    }

    public static Game getInstance() {
        return instance;
    }

    public final void setFrameRate(int fps) {
        delay = 1000 / fps;
    }

    public abstract void loadResources();

    protected abstract Screen createScreen();

    public void onPause() {
    }

    /** Shows the canvas and starts the loop: loadResources() first, then a frame every delay ms. */
    public final void start(MIDlet m) {
        midlet = m;
        Display.getDisplay(m).setCurrent(canvas);
        running = true;
        new Thread(this).start();
    }

    public final void run() {
        // Resources load on the game thread before the first frame, not on the thread that called
        // start.
        loadResources();
        while (running) {
            long t = System.currentTimeMillis();
            tick();
            canvas.repaint();
            // serviceRepaints waits for paint to finish, so the drawn frame matches the state tick
            // just left.
            canvas.serviceRepaints();
            t = delay - (System.currentTimeMillis() - t);
            try {
                // Sleeps out the rest of the frame, but never less than 10 ms. With a delay of
                // 100, a 70 ms frame sleeps 30, and a frame of 95 ms or more sleeps 10.
                Thread.sleep(t > 10 ? t : 10);
            } catch (InterruptedException e) {
            }
        }
    }

    /** One frame: the scene (unless paused), then the top screen. */
    public final synchronized void tick() {
        frameCount++;
        // A paused game freezes the scene while the top screen, such as the pause screen, keeps
        // updating.
        if (!paused && scene != null)
            scene.update();
        // Only the top screen updates; screens beneath it wait until the ones above close.
        Screen top = stack.top();
        if (top != null)
            top.update();
    }

    final synchronized void draw(javax.microedition.lcdui.Graphics g) {
        graphics.g = g;
        if (scene != null)
            scene.drawScreen(graphics);
        stack.draw(graphics);
    }

    /** Hands key bits to the top screen, else to the scene. */
    public final synchronized void keyPressed(int key) {
        Screen top = stack.top();
        if (top != null)
            top.onKeyPressed(key);
        else if (scene != null)
            scene.handleKey(key);
    }

    /** A tap goes to the top screen, else the scene; the bottom 24 px hold the soft-key labels. */
    public synchronized void pointerPressed(int x, int y) {
        Screen top = stack.top();
        // With no screen on top, a tap goes to the scene. With a closable screen on top, a tap
        // outside its rectangle and above the soft-key band closes it. Taps inside the screen or
        // in the band go to its onClick.
        if (top == null) {
            if (scene != null)
                scene.pressItem(x, y);
        } else if (top.isClosable() && y < getScreenHeight() - 24 && (x < top.getX() || y < top.getY()
                || x >= top.getX() + top.getWidth() || y >= top.getY() + top.getHeight()))
            top.close();
        else
            top.onClick(x, y);
    }

    public void pointerReleased(int x, int y) {
    }

    public synchronized void pointerDragged(int x, int y) {
        if (stack.top() == null && scene != null)
            scene.hoverItem(x, y);
    }

    public boolean isLeftSoftKey(int keyCode) {
        return false;
    }

    public boolean isRightSoftKey(int keyCode) {
        return false;
    }

    /** The key bit of a MIDP key code: soft keys 32/64, digits 1 << (8 + n), 0 is 1 << 18. */
    private int mapKey(int code) {
        if (isLeftSoftKey(code))
            return 32;
        if (isRightSoftKey(code))
            return 64;
        if (code == Canvas.KEY_NUM0)
            return 1 << 18;
        // KEY_NUM1 to KEY_NUM9 are consecutive codes, so digit n maps to 1 << (8 + n): 5 gives
        // 8192 and 8 gives 65536. 0 is handled apart at bit 18.
        if (code > Canvas.KEY_NUM0 && code <= Canvas.KEY_NUM9)
            return 1 << (8 + code - Canvas.KEY_NUM0);
        // Any other code goes through the device's game-action mapping, and a code with no mapping
        // gives 0.
        switch (canvas.getGameAction(code)) {
            case Canvas.UP: return 1;
            case Canvas.DOWN: return 2;
            case Canvas.LEFT: return 4;
            case Canvas.RIGHT: return 8;
            case Canvas.FIRE: return 16;
        }
        return 0;
    }

    /** The MIDlet is paused or the canvas hidden: the pause screen covers the held scene. */
    public final synchronized void pause() {
        // Nothing is paused before a scene exists, and a second pause would stack a second pause
        // screen.
        if (paused || scene == null)
            return;
        paused = true;
        onPause();
        // The pause screen is kept so that resume closes that very screen.
        stack.push(pauseScreen = createScreen());
    }

    public final synchronized void resume() {
        paused = false;
        if (pauseScreen != null)
            pauseScreen.close();
    }

    public final void stop() {
        // The loop sees running as false at its next check and ends after the current frame.
        running = false;
        MusicPlayer.play(-1);
    }

    public final void exit() {
        stop();
        midlet.notifyDestroyed();
    }

    public final void playMusic(int track) {
        MusicPlayer.play(track);
    }

    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            return null;
        }
    }

    public static int getScreenWidth() {
        return instance.canvas.getWidth();
    }

    public static int getScreenHeight() {
        return instance.canvas.getHeight();
    }

    /** Unloads the old scene, empties the stack and runs the new scene's loading steps 1 to 9. */
    public static void setScene(SceneBase s) {
        synchronized (instance) {
            if (scene != null)
                scene.unload();
            // Clearing the stack drops every screen of the old scene, including a screen that may
            // have called setScene.
            stack.clear();
            // getScene() returns null while the nine steps run. Only after all of them does the
            // new scene get updates and draws, and the lock keeps tick and draw out in the
            // meantime.
            scene = null;
            for (int i = 1; i <= 9; i++)
                s.loadStep(i);
            scene = s;
        }
    }

    public static SceneBase getScene() {
        return scene;
    }

    public static ScreenManager getStack() {
        return stack;
    }

    private final class View extends Canvas {
        protected void paint(javax.microedition.lcdui.Graphics g) {
            draw(g);
        }

        protected void keyPressed(int code) {
            int key = mapKey(code);
            // keys records the bits held down for continuous movement, and a non-zero bit is also
            // sent once as a press.
            keys |= key;
            if (key != 0)
                Game.this.keyPressed(key);
        }

        protected void keyReleased(int code) {
            keys &= ~mapKey(code);
        }

        protected void pointerPressed(int x, int y) {
            Game.this.pointerPressed(x, y);
        }

        protected void pointerReleased(int x, int y) {
            Game.this.pointerReleased(x, y);
        }

        protected void pointerDragged(int x, int y) {
            Game.this.pointerDragged(x, y);
        }

        protected void hideNotify() {
            // Hiding the canvas pauses the game and pushes the pause screen.
            pause();
        }
    }
}
