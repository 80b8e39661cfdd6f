/*
 * Collects text entries and separators in insertion order and draws them top to bottom inside one
 * framed panel. A running y moves down by the height each entry reports, or by 8 for a separator.
 */
package unnamed;

import java.util.Vector;

/** A box of entries (lines, icons, item parts) with separators; any key or a tap closes it. */
public final class Tooltip extends MessageDialog {
    private final Vector entries = new Vector();

    public Tooltip() {
        super("", (byte) 0);
    }

    public void add(TextEntry entry) {
        entries.addElement(entry);
    }

    public void addSeparator() {
        // A null element marks a separator, which render tells apart from a real entry.
        entries.addElement(null);
    }

    protected void render(Graphics g) {
        Draw.drawPanel(g, 8, 40, getWidth() - 16, getHeight() - 80);
        // Drawing starts 8 pixels below the panel's top edge at 40, and entries sit 8 pixels in
        // from the panel's left edge at 8.
        int y = 48;
        for (int i = 0; i < entries.size(); i++) {
            TextEntry e = (TextEntry) entries.elementAt(i);
            if (e == null) {
                g.setColor(0xAA8D60);
                g.drawLine(16, y + 3, getWidth() - 16, y + 3);
                y += 8;
            } else {
                y += e.draw(g, 16, y, getWidth() - 32);
            }
        }
    }
}
