/*
 * Holds one piece of tooltip text. It word-wraps the text to the given width and draws the lines
 * one font height apart in its color, returning the total height so the caller can place the next
 * entry below.
 */
package unnamed;

/** A line of a Tooltip; draw returns the height it took. */
public class TextEntry {
    private final String text;
    private final int color;

    public TextEntry(String text, int color) {
        this.text = text;
        this.color = color;
    }

    int draw(Graphics g, int x, int y, int width) {
        String[] lines = MathUtil.wrapText(text, width);
        g.setColor(color);
        for (int i = 0; i < lines.length; i++)
            g.drawString(lines[i], x, y + i * Graphics.getFont().getHeight(), 20);
        // The height is line count times font height: two wrapped lines with a 12-pixel font
        // return 24.
        return lines.length * Graphics.getFont().getHeight();
    }
}
