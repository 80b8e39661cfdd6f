/*
 * Draws one light-blue line for each nonzero stat and returns their summed height, which is 0 when
 * all stats are zero. Stat i takes its label from names, so getStatCount must not exceed 4.
 */
package unnamed;

/** The stats an item gives, one line each, in a Tooltip. */
public final class ItemStatsEntry extends TextEntry {
    private static final String[] names = {"HP", "MP", "T\u1ea5n c\u00f4ng", "Ph\u00f2ng th\u1ee7"};
    private final Item item;

    public ItemStatsEntry(Item item) {
        super("", 0);
        this.item = item;
    }

    int draw(Graphics g, int x, int y, int width) {
        int h = 0;
        for (int i = 0; i < item.getStatCount(); i++)
            if (item.getStatValue(i) != 0)
                h += new TextEntry(names[i] + " +" + item.getStatValue(i), 0x30C0FF).draw(g, x, y + h, width);
        return h;
    }
}
