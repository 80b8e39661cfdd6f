/*
 * Shows a fixed help text, wrapped once when the screen is built, and scrolls it one line at a
 * time. top is the index of the first line shown. render draws from top to the last line and
 * leaves anything below the screen to the clip.
 */
package unnamed;

/** The keys and the menus; up/down scroll, back closes. */
public final class HelpScreen extends ScreenBase {
    private static final String TEXT = "Ph\u00edm:|r"
        + "M\u0169i t\u00ean ho\u1eb7c 2 4 6 8: di chuy\u1ec3n|r"
        + "5 ho\u1eb7c gi\u1eefa: t\u1ea5n c\u00f4ng; \u0111\u1ee9ng \u1edf c\u1eeda ho\u1eb7c ng\u01b0\u1eddi: v\u00e0o|r"
        + "0 1 3 7: k\u1ef9 n\u0103ng trong \u00f4 ph\u00edm t\u1eaft|r"
        + "Ph\u00edm ph\u1ea3i: tr\u00ecnh \u0111\u01a1n; ph\u00edm tr\u00e1i: x\u00e1c \u0111\u1ecbnh|r|r"
        + "Tr\u00ecnh \u0111\u01a1n:|r"
        + "Nh\u00e2n v\u1eadt: ch\u1ec9 s\u1ed1 v\u00e0 \u0111i\u1ec3m thu\u1ed9c t\u00ednh|r"
        + "K\u1ef9 n\u0103ng: h\u1ecdc k\u1ef9 n\u0103ng v\u00e0 \u0111\u1eb7t ph\u00edm t\u1eaft|r"
        + "Bal\u00f4: trang b\u1ecb v\u00e0 lo\u1ea1i b\u1ecf \u0111\u1ed3|r"
        + "L\u01b0u tr\u00f2 ch\u01a1i; H\u1ec7 th\u1ed1ng: \u00e2m nh\u1ea1c tr\u1ee3 gi\u00fap menu ch\u00ednh|r|r"
        + "Th\u1ecb tr\u1ea5n: c\u1eeda h\u00e0ng l\u01b0u tr\u1eef t\u0103ng c\u01b0\u1eddng t\u00edch h\u1ee3p v\u00e0 Battlefield";
    /**
     * The wrap width keeps an 8 pixel margin on each side, which matches the x of 8 used in
     * render.
     */
    private final String[] lines = MathUtil.wrapText(TEXT, Game.getScreenWidth() - 16);
    private int top;

    protected void render(Graphics g) {
        Draw.drawBackground(g, 0, 0, getWidth(), getHeight());
        g.setColor(0xFFFFFF);
        int h = Graphics.getFont().getHeight();
        for (int i = top; i < lines.length; i++)
            g.drawString(lines[i], 8, 8 + (i - top) * h, 20);
    }

    /**
     * top stays between 0 and the last line, so the last line can scroll up to the top. Every key
     * is consumed.
     */
    public boolean handleKey(int key) {
        if ((key == 1 || key == 1024) && top > 0)
            top--;
        else if ((key == 2 || key == 65536) && top < lines.length - 1)
            top++;
        else if (key == 64)
            close();
        return true;
    }
}
