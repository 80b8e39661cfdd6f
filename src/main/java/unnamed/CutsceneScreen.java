/*
 * Shows the stage's name in a band across the middle and closes itself after 28 updates. Fire, the
 * right soft key or digit 5 closes it at once.
 */
package unnamed;

/** The stage's name for two seconds before the fight; fire or back skips it. */
public final class CutsceneScreen extends ScreenBase {
    private final String name;
    private int frames;

    public CutsceneScreen(Stage stage) {
        name = stage.getName();
    }

    public void update() {
        // It closes at the 29th update, so how long it lasts depends on the frame rate set through
        // Game.setFrameRate.
        if (++frames > 28)
            close();
    }

    protected void render(Graphics g) {
        Draw.fillPanel(g, 0, 130, getWidth(), 60);
        Draw.drawText(g, 1, name, getWidth() >> 1, 160, 3);
    }

    public boolean handleKey(int key) {
        if (key == 16 || key == 64 || key == 8192)
            close();
        return true;
    }
}
