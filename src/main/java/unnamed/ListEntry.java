/*
 * Keeps a sprite's name, a position and an extra value. The image is held only between load and
 * release.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/** A named sprite: /res/img/sprite/NAME.png, drawn standing on its point. */
public class ListEntry {
    private final String name;
    public int x, y;
    public final int extra;
    private Image image;

    public ListEntry(String name, int x, int y, int extra) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.extra = extra;
    }

    public final String getName() {
        return name;
    }

    public final void load() {
        image = Game.loadImage("/res/img/sprite/" + name + ".png");
    }

    public final void release() {
        image = null;
    }

    /**
     * Draws at the given point, not at the entry's own x and y. Anchor 33 is BOTTOM|HCENTER.
     */
    public final void draw(Graphics g, int x, int y) {
        g.drawImage(image, x, y, 33);
    }
}
