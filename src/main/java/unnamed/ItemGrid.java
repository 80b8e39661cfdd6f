/*
 * Holds a fixed set of slot objects that are never replaced. An empty slot is an item of type -1,
 * and add and read fill slots in place through copyFrom. Lookups scan for the first slot of a
 * type, and a cursor walks the slots for selection. write and read stream every slot in slot
 * order, so a grid must be read at the same size it was written with.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** A set of item slots (backpack, storage, equipment, a shop's stock), laid out 6 to a row. */
public final class ItemGrid {
    private static final int COLUMNS = 6, CELL = 24;
    private final Item[] items;
    private int cursor;

    public ItemGrid(int size) {
        items = new Item[size];
        for (int i = 0; i < size; i++)
            items[i] = new SkillItem(-1);
    }

    public Item get(int slot) {
        return items[slot];
    }

    public int size() {
        return items.length;
    }

    /**
     * Returns the first slot holding the type, or -1. Type -1 finds the first empty slot.
     */
    private int find(int type) {
        for (int i = 0; i < items.length; i++)
            if (items[i].getTypeId() == type)
                return i;
        return -1;
    }

    public boolean has(int key) {
        return find(key) >= 0;
    }

    public int findEmptySlot() {
        return find(-1);
    }

    /** A copy of the item into the first empty slot: that slot, or -1 when none is empty. */
    public int add(Item item) {
        int slot = findEmptySlot();
        if (slot >= 0)
            items[slot].copyFrom(item);
        return slot;
    }

    /** The slot that holds the integration ingredient (an index of Data.itemTypes), or -1. */
    public int getCost(int recipeId) {
        return find(Data.instance.itemTypes[recipeId]);
    }

    public int getWidth() {
        return COLUMNS * CELL;
    }

    public void draw(Graphics g, int x, int y) {
        // Slot i sits in column i % 6 and row i / 6 of 24-pixel cells, inset 2 pixels, so slot 8
        // draws at x + 50, y + 26.
        for (int i = 0; i < items.length; i++)
            items[i].drawSlot(g, x + i % COLUMNS * CELL + 2, y + i / COLUMNS * CELL + 2, 20);
    }

    public int cursorX(int x) {
        return x + cursor % COLUMNS * CELL;
    }

    public int cursorY(int y) {
        return y + cursor / COLUMNS * CELL;
    }

    public Item getSelected() {
        return items[cursor];
    }

    /** False on the top row. */
    public boolean moveUp() {
        if (cursor < COLUMNS)
            return false;
        cursor -= COLUMNS;
        return true;
    }

    /** False on the bottom row. */
    public boolean moveDown() {
        if (cursor + COLUMNS >= items.length)
            return false;
        cursor += COLUMNS;
        return true;
    }

    public void moveLeft() {
        // Left and right step through the slots in order, so they continue onto the previous or
        // next row.
        if (cursor > 0)
            cursor--;
    }

    public void moveRight() {
        if (cursor < items.length - 1)
            cursor++;
    }

    void write(DataOutputStream out) throws IOException {
        for (int i = 0; i < items.length; i++)
            items[i].save(out);
    }

    void read(DataInputStream in) throws IOException {
        // Each read slot is copied into the existing object, so references taken from get stay
        // valid.
        for (int i = 0; i < items.length; i++)
            items[i].copyFrom(new SkillItem(in));
    }
}
