/*
 * A ListEntry that loads its sprite as soon as it is built; the screen argument is not kept.
 */
package unnamed;

/** A hero class's sprite in a HeroScreen list. */
public final class HeroEntry extends ListEntry {
    public HeroEntry(HeroScreen screen, String name, int x, int y, int extra) {
        super(name, x, y, extra);
        load();
    }
}
