/*
 * Forwards drawing calls to the MIDP Graphics in g, which must hold the current frame's Graphics
 * before any call. An anchor of 0 becomes TOP|LEFT (20) for text and images, and colours lose any
 * alpha byte. Shadowed and outlined text are built from several plain drawString calls, so they
 * get the same VCENTER handling.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * The game's drawing surface: wraps the MIDP Graphics of the frame being painted. drawString also
 * takes VCENTER (2), which MIDP refuses for text, by moving the text up half a line.
 */
public final class Graphics {
    javax.microedition.lcdui.Graphics g;

    public static Font getFont() {
        return Font.getDefaultFont();
    }

    public final void setColor(int rgb) {
        // Masks to 24 bits, so an ARGB value is accepted and its alpha is ignored.
        g.setColor(rgb & 0xFFFFFF);
    }

    public final void fillRect(int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    public final void drawRect(int x, int y, int w, int h) {
        g.drawRect(x, y, w, h);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    public final void drawString(String s, int x, int y, int anchor) {
        // Example: with a 16 pixel font, y 100 with VCENTER becomes y 92 with TOP, which puts the
        // middle of the text at 100.
        if ((anchor & 2) != 0) {
            y -= g.getFont().getHeight() >> 1;
            anchor = (anchor & ~2) | 16;
        }
        g.drawString(s, x, y, anchor == 0 ? 20 : anchor);
    }

    public final void drawImage(Image img, int x, int y, int anchor) {
        g.drawImage(img, x, y, anchor == 0 ? 20 : anchor);
    }

    /**
     * Unlike drawImage, the anchor passes through as given, so 0 is not turned into TOP|LEFT.
     */
    public final void drawRegion(Image img, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
        g.drawRegion(img, sx, sy, w, h, transform, x, y, anchor);
    }

    public final void drawImageTransformed(Image img, int transform, int x, int y, int anchor) {
        // Draws the whole image through drawRegion so that the transform can be applied.
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
    }

    /** The text in c1 one pixel down and right, then in c2 on top. */
    public final void drawShadowString(String s, int c1, int c2, int x, int y, int anchor) {
        setColor(c1);
        drawString(s, x + 1, y + 1, anchor);
        setColor(c2);
        drawString(s, x, y, anchor);
    }

    /** The text in c1 around all four sides, then in c2 on top. */
    public final void drawOutlinedString(String s, int c1, int c2, int x, int y, int anchor) {
        setColor(c1);
        drawString(s, x - 1, y, anchor);
        drawString(s, x + 1, y, anchor);
        drawString(s, x, y - 1, anchor);
        drawString(s, x, y + 1, anchor);
        setColor(c2);
        drawString(s, x, y, anchor);
    }

    public final void translate(int x, int y) {
        g.translate(x, y);
    }

    public final void setClip(int x, int y, int w, int h) {
        g.setClip(x, y, w, h);
    }

    public final Clip getClip() {
        return new Clip(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
    }

    /**
     * Pairs with getClip to put the clip back after a setClip.
     */
    public final void restoreClip(Clip c) {
        g.setClip(c.x, c.y, c.width, c.height);
    }
}
