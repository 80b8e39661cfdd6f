/*
 * Adapts Screen's hooks to simpler ones. The final overrides forward render, keys and taps to
 * render(g), handleKey and pointerPressed, which subclasses override instead.
 */
package unnamed;

/** A Screen whose hooks are named render(g), handleKey and pointerPressed. */
public class ScreenBase extends Screen {
    public ScreenBase() {
    }

    public ScreenBase(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    /**
     * w and h are dropped; subclasses read getWidth and getHeight instead.
     */
    protected final void render(Graphics g, int w, int h) {
        render(g);
    }

    protected void render(Graphics g) {
    }

    public final boolean onKeyPressed(int key) {
        return handleKey(key);
    }

    public boolean handleKey(int key) {
        // The default keeps Screen's behaviour of closing on back.
        return super.onKeyPressed(key);
    }

    public final boolean onClick(int x, int y) {
        return pointerPressed(x, y);
    }

    public boolean pointerPressed(int x, int y) {
        return true;
    }
}
