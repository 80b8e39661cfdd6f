/*
 * A dialog with an optional upper grid above the backpack grid, sized to fit the upper grid's
 * rows. onUpper says which grid the cursor is in. Moving up past the top row of the lower grid, or
 * down past the bottom row of the upper grid, switches grids. Fire on a non-empty cell pushes an
 * ItemActionScreen whose row number depends on the grid and the shop type.
 */
package unnamed;

import java.util.Vector;

/**
 * Two item grids: on top the storage (type 0) or the stock (1 and 2: the shop, for the class
 * around the hero's level; 3: the betting equipment), below the backpack. Fire on an item opens its
 * ItemActionScreen row: storage 7 and 6, shop 2 and 3, betting 8 and 1.
 */
public class ShopScreen extends OptionsDialog {
    /**
     * Indexed by shop type: the action row for the upper grid and for the lower grid.
     */
    private static final int[] upperRows = {7, 2, 2, 8}, lowerRows = {6, 3, 3, 1};
    /**
     * The backpack is the lower grid for every shop type.
     */
    private final ItemGrid upper, lower = GameData.getInventory();
    private final int upperRow, lowerRow;
    private boolean onUpper;

    public ShopScreen(String title, byte type) {
        this(title, stock(type), upperRows[type], lowerRows[type]);
    }

    ShopScreen(String title, ItemGrid upper, int upperRow, int lowerRow) {
        // The extra height is 24 pixels for each row of six cells, plus 8 for spacing. Example: 12
        // items need (12 + 5) / 6 = 2 rows, so the height is 160 + 56 = 216.
        super(title, 160, 160 + (upper == null ? 0 : (upper.size() + 5) / 6 * 24 + 8));
        this.upper = upper;
        this.upperRow = upperRow;
        this.lowerRow = lowerRow;
        // Without an upper grid the cursor starts in the backpack and stays there.
        onUpper = upper != null;
    }

    private static ItemGrid stock(byte type) {
        if (type == 0)
            return GameData.getStorage();
        int level = GameData.getHeroLevel();
        // Type 3 lists items by class mask alone; types 1 and 2 list items within 10 levels either
        // side of the hero's level, so level 15 gives 5 to 25.
        Vector items = type == 3 ? Item.findItemsByMask(GameData.getHeroClass())
                : Item.findItemsByFlag(level - 10, level + 10, GameData.getHeroClass());
        // A new grid is built each time the shop opens, so the stock follows the hero's current
        // level.
        ItemGrid grid = new ItemGrid(12);
        for (int i = 0; i < items.size(); i++)
            grid.add((Item) items.elementAt(i));
        return grid;
    }

    ItemGrid grid() {
        return onUpper ? upper : lower;
    }

    public void drawContent(Graphics g, int width, int height) {
        // Both grids use the x of the centred backpack grid.
        int x = (width - lower.getWidth()) >> 1, y = 8;
        if (upper != null) {
            upper.draw(g, x, y);
            if (onUpper)
                Draw.drawCursor(g, upper.cursorX(x), upper.cursorY(y), 24, 24);
            // Uses the same row arithmetic as the constructor, so the lower grid starts just below
            // the upper one.
            y += (upper.size() + 5) / 6 * 24 + 8;
        }
        lower.draw(g, x, y);
        if (!onUpper)
            Draw.drawCursor(g, lower.cursorX(x), lower.cursorY(y), 24, 24);
        if (!grid().getSelected().isEmpty())
            grid().getSelected().drawLabel(g, 0, height - 48, width);
        g.setColor(0xFCEC94);
        // Anchor 33 is HCENTER with BOTTOM, so the gold text sits on the bottom edge.
        g.drawString("V\u00e0ng: " + GameData.getGold(), width >> 1, height - 4, 33);
    }

    public boolean handleKey(int key) {
        switch (key) {
            case 1:
            case 1024:
                // moveUp returns false at the top row, which moves the cursor into the upper grid
                // when there is one.
                if (!grid().moveUp() && upper != null)
                    onUpper = true;
                break;
            case 2:
            case 65536:
                // At the bottom of either grid, focus goes to the lower grid; if it is already
                // there, it stays.
                if (!grid().moveDown())
                    onUpper = false;
                break;
            case 4:
            case 4096:
                grid().moveLeft();
                break;
            case 8:
            case 16384:
                grid().moveRight();
                break;
            case 16:
            case 32:
            case 8192:
                if (!grid().getSelected().isEmpty())
                    Game.getStack().push(new ItemActionScreen(onUpper ? upperRow : lowerRow, grid().getSelected()));
                break;
            case 64:
                close();
                break;
        }
        return true;
    }
}
