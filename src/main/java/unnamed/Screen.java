/*
 * The base for entries on ScreenManager's stack. A screen has fixed bounds set at construction and
 * a render hook that ScreenManager calls after translating to (x, y). Its key and tap hooks return
 * whether the input was handled.
 */
package unnamed;

/** A screen on the stack: its bounds, drawn translated to (x, y), with keys and taps. */
public class Screen {
    private final int x, y, width, height;

    public Screen() {
        // The no-argument form covers the whole screen.
        this(0, 0, Game.getScreenWidth(), Game.getScreenHeight());
    }

    public Screen(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    protected void render(Graphics g, int w, int h) {
    }

    /** Runs once a frame while this is the top screen. */
    public void update() {
    }

    public boolean onKeyPressed(int key) {
        // Key code 64 means back here, as in the other screens; the default closes the screen.
        if (key == 64)
            close();
        return true;
    }

    /** A tap, in screen coordinates. */
    public boolean onClick(int x, int y) {
        // x and y are screen coordinates, not coordinates relative to the bounds.
        return true;
    }

    /** A closable screen is closed by a tap that lands outside it, above the soft-key band. */
    public boolean isClosable() {
        return true;
    }

    public void close() {
        // Removes this exact screen from the stack; a screen that is not on the stack leaves it
        // unchanged.
        Game.getStack().remove(this);
    }
}
