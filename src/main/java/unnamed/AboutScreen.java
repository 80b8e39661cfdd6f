/*
 * Draws a plain background with the name and version centered at half the screen width.
 */
package unnamed;

/** The game's name and version; back closes. */
public final class AboutScreen extends ScreenBase {
    protected void render(Graphics g) {
        Draw.drawBackground(g, 0, 0, getWidth(), getHeight());
        Draw.drawText(g, 1, "DKIII", getWidth() >> 1, 120, 17);
        Draw.drawText(g, 0, "Phi\u00ean b\u1ea3n 1.0", getWidth() >> 1, 150, 17);
    }
}
