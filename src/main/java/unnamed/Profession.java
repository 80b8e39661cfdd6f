/*
 * Static per-class tables: the item flag bit for each class and the hp and mp unit labels.
 */
package unnamed;

public final class Profession {
    /** The item flag bit of each class. */
    public static final int[] masks = {1, 2, 4, 8};
    public static final String[][] unitLabels = {{"HP", " MP"}, {"HP", " MP"}, {"HP", " MP"}};
}
