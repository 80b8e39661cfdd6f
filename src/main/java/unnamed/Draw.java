/*
 * Static drawing helpers that each set their own color before drawing, and a singleton that Assets
 * fills with the UI images. init must run before drawText, which indexes the font array that init
 * builds.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/** Frames, fills and text of the game's UI, and the holder of the loaded UI images. */
public final class Draw {
    private static final Draw instance = new Draw();
    private static Font[] fonts;
    public Image slotBackground, itemIcons, disabledIcon, statIcon, cursorIcon;

    public static Draw getInstance() {
        return instance;
    }

    /** The two fonts drawText picks from: 0 small, 1 bold. */
    public static void init() {
        fonts = new Font[] {
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL),
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM)
        };
    }

    public static void fillPanel(Graphics g, int x, int y, int w, int h) {
        g.setColor(0x3C2A1C);
        g.fillRect(x, y, w, h);
    }

    public static void drawPanel(Graphics g, int x, int y, int w, int h) {
        fillPanel(g, x, y, w, h);
        g.setColor(0xAA8D60);
        // MIDP's drawRect covers width plus one pixel, so w - 1 makes the outline exactly w wide,
        // the same as the fill.
        g.drawRect(x, y, w - 1, h - 1);
    }

    public static void drawBox(Graphics g, int x, int y, int w, int h) {
        g.setColor(0x22160E);
        g.fillRect(x, y, w, h);
        g.setColor(0xAA8D60);
        g.drawRect(x, y, w - 1, h - 1);
    }

    public static void drawBackground(Graphics g, int x, int y, int w, int h) {
        g.setColor(0x1A1008);
        g.fillRect(x, y, w, h);
    }

    public static void drawHighlight(Graphics g, int x, int y, int w, int h) {
        g.setColor(0xFCEC94);
        g.drawRect(x, y, w - 1, h - 1);
    }

    public static void drawCursor(Graphics g, int x, int y, int w, int h) {
        g.setColor(0xFFFFFF);
        g.drawRect(x, y, w - 1, h - 1);
        // A second outline 1 px inside the first gives a 2 px border within the same w by h.
        g.drawRect(x + 1, y + 1, w - 3, h - 3);
    }

    /** Text in font 0 (white) or 1 (gold). */
    public static void drawText(Graphics g, int font, String s, int x, int y, int anchor) {
        // The caller's font is put back afterwards, so later text keeps its font.
        Font old = g.g.getFont();
        g.g.setFont(fonts[font]);
        g.setColor(font == 0 ? 0xFFFFFF : 0xFCEC94);
        g.drawString(s, x, y, anchor);
        g.g.setFont(old);
    }

    /** A key button that blinks down and up; returns whether it is drawn pressed. */
    public static boolean drawKeyButton(Graphics g, int x, int y, int anchor) {
        // The button is pressed during the first half of each 8-frame cycle: frame 10 (10 % 8 = 2)
        // draws pressed, and frame 13 (5) draws raised.
        boolean pressed = Game.frameCount % 8 < 4;
        // The top face sits at y-12 when pressed and 2 px higher when raised, over a shadow block
        // that starts at y-10, so it appears to sink.
        int top = y - 12 + (pressed ? 0 : -2);
        g.setColor(0x6B4A2E);
        g.fillRect(x - 12, y - 10, 24, 22);
        g.setColor(pressed ? 0x8A6A44 : 0xAA8D60);
        g.fillRect(x - 12, top, 24, 20);
        return pressed;
    }
}
