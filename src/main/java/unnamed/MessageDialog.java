/*
 * A centred message panel. The text is wrapped into lines once, in the constructor. On each frame
 * drawText draws those lines, splitting each one at | markers to change the drawing colour as it
 * goes. The type argument is not used here.
 */
package unnamed;

/**
 * A box with a text: colour codes (|cRRGGBB on, | off), |r line breaks, wrapped to the screen.
 * Any confirm or back key, or a tap, closes it.
 */
public class MessageDialog extends ScreenBase {
    final String[] lines;

    public MessageDialog(String text, byte type) {
        // Wraps 32 pixels narrower than the screen, to fit within the panel drawn 8 pixels in from
        // each side.
        lines = MathUtil.wrapText(text, Game.getScreenWidth() - 32);
    }

    protected void render(Graphics g) {
        // The height is one font line per wrapped line plus 8 pixels above and below, and the
        // panel is centred vertically.
        int h = lines.length * Graphics.getFont().getHeight() + 16;
        drawText(g, (getHeight() - h) >> 1, h);
    }

    final void drawText(Graphics g, int y, int h) {
        Draw.drawPanel(g, 8, y, getWidth() - 16, h);
        // The colour resets to white for each draw but carries over from one wrapped line to the
        // next, so a colour code before a break also colours the following line.
        int color = 0xFFFFFF;
        y += 8;
        for (int i = 0; i < lines.length; i++) {
            String s = lines[i];
            int x = 16, start = 0;
            g.setColor(color);
            // j runs one position past the end so that the last segment is drawn too.
            for (int j = 0; j <= s.length(); j++) {
                if (j < s.length() && s.charAt(j) != '|')
                    continue;
                String part = s.substring(start, j);
                g.drawString(part, x, y, 20);
                x += Graphics.getFont().stringWidth(part);
                if (j == s.length())
                    break;
                // A |c code needs six hex digits after it; j + 7 < length checks that all eight
                // characters exist. Example: "|cFF0000Hi" sets red and drawing resumes at the H.
                if (j + 7 < s.length() && s.charAt(j + 1) == 'c') {
                    color = Integer.parseInt(s.substring(j + 2, j + 8), 16);
                    start = j + 8;
                } else {
                    color = 0xFFFFFF;
                    start = j + 1;
                }
                g.setColor(color);
                // The loop's j++ then lands j exactly on start.
                j = start - 1;
            }
            y += Graphics.getFont().getHeight();
        }
    }

    public boolean handleKey(int key) {
        if (key == 16 || key == 32 || key == 64 || key == 8192)
            close();
        return true;
    }

    public boolean pointerPressed(int x, int y) {
        close();
        return true;
    }
}
