/*
 * A base for centred dialogs. render draws a 20-pixel title tab above the bounds, then the body
 * panel, then passes the body's size to drawContent.
 */
package unnamed;

/** A titled, framed box of the given size, centred; subclasses draw inside it with drawContent. */
public class OptionsDialog extends ScreenBase {
    private final String title;

    public OptionsDialog(String title, int width, int height) {
        super((Game.getScreenWidth() - width) >> 1, (Game.getScreenHeight() - height) >> 1, width, height);
        this.title = title;
    }

    protected final void render(Graphics g) {
        // A negative y draws above the dialog's own origin, because ScreenManager has already
        // translated the graphics to the dialog's position.
        Draw.drawPanel(g, 0, -20, getWidth(), 20);
        g.setColor(0xFCEC94);
        g.drawString(title, getWidth() >> 1, -10, 3);
        Draw.drawPanel(g, 0, 0, getWidth(), getHeight());
        drawContent(g, getWidth(), getHeight());
    }

    public void drawContent(Graphics g, int width, int height) {
    }
}
