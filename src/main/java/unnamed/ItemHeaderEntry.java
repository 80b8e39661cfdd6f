/*
 * Draws the item's slot icon with the coloured name to its right, at least 22 pixels tall. The
 * type and level lines follow underneath, and the total height is returned.
 */
package unnamed;

/** An item's name in its colour, its kind and its level, in a Tooltip. */
public final class ItemHeaderEntry extends TextEntry {
    private final Item item;

    public ItemHeaderEntry(Item item) {
        super(item.getDisplayName(), item.getColor());
        this.item = item;
    }

    int draw(Graphics g, int x, int y, int width) {
        item.drawSlot(g, x, y, 20);
        int h = Math.max(22, super.draw(g, x + 24, y + 3, width - 24));
        h += new TextEntry(item.getTypeLabel(), 0xFFFFFF).draw(g, x, y + h, width);
        return h + new TextEntry(item.getLevelLabel(), 0xFFFFFF).draw(g, x, y + h, width);
    }
}
