/*
 * Crafting dialog for the current hero class, with three focus areas kept in mode: 0 is the top
 * row of slot items, 3 is the recipe row for the chosen column, and 1 is the inventory grid from
 * GameData. Up and down move the focus between these areas, left and right move inside the focused
 * area, and confirm on a non-empty item pushes the menu made by buildAction. The static accessors
 * give other classes in the package the costs, both item rows and the column.
 */
package unnamed;

public final class IntegrationScreen extends OptionsDialog {
    /**
     * One SkillItem per entry of SkillItem.slotIds for the hero class, each built from
     * Data.itemTypes and tagged with its slot id through setIndex.
     */
    private SkillItem[] slots;
    private ItemGrid selector;
    private SkillItem[] itemSlots;
    /**
     * Runs parallel to itemSlots and is filled from selector.getCost for each recipe id. A
     * negative entry draws the disabled icon over that item.
     */
    private int[] costs;
    /**
     * Focus area: 0 is the top slot row, 1 the inventory grid and 3 the recipe row; no other value
     * is ever assigned.
     */
    private byte mode = 0;
    private int column;
    private int itemIndex;

    public IntegrationScreen() {
		super("Tích hợp", Game.getScreenWidth() - 32, 240);
        selector = GameData.getInventory();
        byte type = GameData.getHeroClass();
        int len = SkillItem.slotIds[type].length;
        
        slots = new SkillItem[len];
        
        for (int i = 0; i < len; i++) {
            short itemId = Data.instance.itemTypes[SkillItem.slotIds[type][i]];
            slots[i] = new SkillItem(itemId);
            slots[i].setIndex(SkillItem.slotIds[type][i]);
        }
        
        loadColumn(0);
    }

    /**
     * Replaces itemSlots and costs with fresh arrays for recipe column idx. itemIndex keeps its
     * value from the previous column.
     */
    public final void loadColumn(int idx) {
        column = idx;
        byte type = GameData.getHeroClass();
        int len = SkillItem.recipeIds[type][idx].length;
        
        itemSlots = new SkillItem[len];
        costs = new int[len];
        
        for (int i = 0; i < len; i++) {
            short itemId = Data.instance.itemTypes[SkillItem.recipeIds[type][idx][i]];
            itemSlots[i] = new SkillItem(itemId);
            itemSlots[i].setIndex(SkillItem.recipeIds[type][idx][i]);
            costs[i] = selector.getCost(SkillItem.recipeIds[type][idx][i]);
        }
    }
    
    public final void drawContent(Graphics g, int width, int height) {
        Item selectedItem = null;
        
        int midX = width >> 1;
        int x = midX - 32;
        
        Clip savedClip = g.getClip();
        // The clip limits slot icons to a 32-pixel band inside the dialog edges.
        g.setClip(4, 4, width - 8, 32);
        
        for (int i = 0; i < slots.length; i++) {
            // Icons are spaced 32 pixels apart (i << 5), starting at midX - 32. For example, with
            // width 208 and midX 104, slot 2 is drawn at x = 72 + 64 = 136.
            slots[i].drawIcon(g, x + (i << 5), 18, 3);
        }
        
        g.restoreClip(savedClip);
        x = midX - 72;
        
        g.setColor(11177312);
        // The marker under the current column sits at midX - 33 + column * 32, in line with the
        // slot spacing.
        g.fillRect(midX - 32 - 1 + (column << 5), 26, 2, 16);
        // The bar spans 144 pixels from midX - 72, which is six 24-pixel steps from the first
        // recipe position to the seventh.
        g.fillRect(x, 41, 144, 2);
        
        for (int i = 0; i < 7; i++) {
            g.fillRect(x - 1, 42, 2, 16);
            itemSlots[i].drawIcon(g, x, 66, 3);
            
            if (costs[i] < 0) {
                g.drawImage(Draw.getInstance().disabledIcon, x, 66, 3);
            }
            
            x += 24;
        }
        
        g.setColor(11177312);
        g.drawLine(4, 84, width - 4, 84);
        g.drawLine(4, 110, width - 4, 110);
        
        // >> binds more loosely than -, so this is (width - grid width) >> 1, which centres the
        // grid.
        x = width - selector.getWidth() >> 1;
        selector.draw(g, x, 116);
        
        switch (mode) {
            case 0:
                // The top-row cursor is 28 pixels square at midX - 46 + column * 32, two pixels
                // right of the raw offset.
                Draw.drawCursor(g, midX - 48 + (column << 5) + 2, 4, 28, 28);
                selectedItem = slots[column];
                break;
            case 1:
                Draw.drawCursor(g, selector.cursorX(x), selector.cursorY(116), 24, 24);
                selectedItem = selector.getSelected();
                break;
            case 3:
                // The recipe cursor is centred on the item icon at midX - 72 + itemIndex * 24,
                // shifted 14 pixels left to cover 28 pixels.
                Draw.drawCursor(g, midX - 72 + (itemIndex * 24) - 14, 52, 28, 28);
                selectedItem = itemSlots[itemIndex];
        }
        
        // In a mode other than 0, 1 or 3, selectedItem stays null and no label is drawn.
        if (selectedItem != null) {
            if (selectedItem.isEmpty()) {
                g.setColor(0xffffffff);
                g.drawString("Air", midX, 87, 17);
            } else {
                selectedItem.drawLabel(g, 0, 85, width);
            }
        }
    }

    /**
     * Picks the follow-up menu for the focused item: SlotMenu with code 11 for a top slot,
     * ItemActionScreen 0 for an inventory item, and ItemActionScreen 1 for a recipe item.
     */
    private MenuBase buildAction() {
        switch (mode) {
            case 0:
                return new SlotMenu(this, 11, slots[column]);
            case 1:
                return new ItemActionScreen(0, selector.getSelected());
            case 3:
                return new ItemActionScreen(1, itemSlots[itemIndex]);
            default:
                return null;
        }
    }

    public final boolean handleKey(int key) {
        MenuBase action;
        
        switch (key) {
            case 1:
            case 0x400:
                switch (mode) {
                    case 1:
                        // Up from the grid moves the focus to the recipe row only when
                        // selector.moveUp returns false.
                        if (!selector.moveUp()) {
                            mode = 3;
                        }
                        break;
                    case 3:
                        mode = 0;
                        break;
                }
                break;
                
            case 2:
            case 0x10000:
                switch (mode) {
                    case 0:
                        mode = 3;
                        break;
                    case 1:
                        selector.moveDown();
                        break;
                    case 3:
                        mode = 1;
                }
                break;
                
            case 4:
            case 0x1000:
                switch (mode) {
                    case 0:
                        // Changing the column reloads the recipes through loadColumn, with no wrap
                        // at either end.
                        if (column > 0) loadColumn(column - 1);
                        break;
                    case 1:
                        selector.moveLeft();
                        break;
                    case 3:
                        if (itemIndex > 0) itemIndex--;
                        break;
                }
                break;
                
            case 8:
            case 0x4000:
                switch (mode) {
                    case 0:
                        if (column < slots.length - 1) loadColumn(column + 1);
                        break;
                    case 1:
                        selector.moveRight();
                        break;
                    case 3:
                        if (itemIndex < itemSlots.length - 1) itemIndex++;
                        break;
                }
                break;
                
            case 16:
            case 32:
            case 0x2000:
                switch (mode) {
                    case 0:
                        // The confirm branches check isEmpty on the focused item before asking
                        // buildAction for a menu.
                        if (!slots[column].isEmpty() && (action = buildAction()) != null) {
                            Game.getStack().push(action);
                        }
                        break;
                    case 1:
                        if (!selector.getSelected().isEmpty() && (action = buildAction()) != null) {
                            Game.getStack().push(action);
                        }
                        break;
                    case 3:
                        if (!itemSlots[itemIndex].isEmpty() && (action = buildAction()) != null) {
                            Game.getStack().push(action);
                        }
                }
                break;
                
            // Any unlisted key code, 64 among them, closes the dialog.
            default:
            	close();
        }
        
        return true;
    }
    /**
     * These package-level accessors return the live arrays and column, so a caller's edits change
     * what this screen draws.
     */
    static int[] getCosts(IntegrationScreen screen) {
        return screen.costs;
    }

    static SkillItem[] getItemSlots(IntegrationScreen screen) {
        return screen.itemSlots;
    }

    static SkillItem[] getSlots(IntegrationScreen screen) {
        return screen.slots;
    }

    static int getColumn(IntegrationScreen screen) {
        return screen.column;
    }
    
}
