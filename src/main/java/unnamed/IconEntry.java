/*
 * Draws icon iconIndex from the 16-pixel cells of the item icon strip, so icon 3 starts at x 48.
 * Reports 18 pixels of height to the Tooltip.
 */
package unnamed;

/** An item icon in a Tooltip. */
public final class IconEntry extends TextEntry {
    private final int icon;

    public IconEntry(int iconIndex) {
        super("", 0);
        icon = iconIndex;
    }

    int draw(Graphics g, int x, int y, int width) {
        g.drawRegion(Draw.getInstance().itemIcons, icon << 4, 0, 16, 16, 0, x, y, 20);
        return 18;
    }
}
