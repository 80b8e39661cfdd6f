/*
 * A loading scene that passes its room to SceneBase, so its first update opens the map at that
 * room, or the tutorial for room 0; flag is not used.
 */
package unnamed;

/** A scene that loads and then opens the map at the room. */
public final class ScreenChange extends SceneBase {
    public ScreenChange(int room, boolean flag) {
        super(room);
    }
}
