/*
 * Holds a clip rectangle's position and size as four final ints.
 */
package unnamed;

/** The four numbers of a clip rectangle, as Graphics.getClip() saves them. */
public final class Clip {
    final int x, y, width, height;

    Clip(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
