/*
 * An Item backed by a row of the level data's items table. Its name, slot and base stats are
 * parsed from the row's text cells on every call. The item's value packs the enhancement into the
 * low byte and the quality into the bits above it. onUse raises the enhancement and tick rolls the
 * quality; both scale the stats that applyStats adds into a Roster's stat array.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Equipment and materials: row type of the items table (name, slot, hp, mp, atk, def, value) with
 * the tables levels, flags (the classes that may wear it) and itemRanges. The value holds the
 * enhancement in its low byte and the quality above it.
 */
public final class SkillItem extends Item {
    /**
     * The quality tiers tick can roll, each with equal chance.
     */
    public static final byte[] qualityLevels = {0, 3, 4, 5};
    private static final String[] typeNames = {"V\u0169 kh\u00ed", "\u00c1o gi\u00e1p", "Ph\u1ee5 ki\u1ec7n",
        "Huy ch\u01b0\u01a1ng", "Nguy\u00ean li\u1ec7u"};
    /** Per class, the items that integration makes, as indexes of Data.itemTypes. */
    public static final byte[][] slotIds = {{7, 11}, {8, 11}, {9, 11}, {10, 11}};
    private static final byte[] materials = {0, 1, 2, 3, 4, 5, 6};
    /** Per class and target, the 7 ingredients, as indexes of Data.itemTypes. */
    public static final byte[][][] recipeIds = {
        {materials, materials}, {materials, materials}, {materials, materials}, {materials, materials}
    };
    /**
     * -1 means no icon override, so getIconIndex falls back to the slot type's icon.
     */
    private int index = -1;

    public SkillItem(int type) {
        super(type);
    }

    SkillItem(DataInputStream in) throws IOException {
        super(in);
    }

    public void setExtra(int quality) {
        // Keeps the low byte, the enhancement, and puts the quality above it. Example: value
        // 0x0203 with quality 5 becomes 0x0503.
        setValue(getValue() & 0xFF | quality << 8);
    }

    /** The icon: the item's index in Data.itemTypes, shown where integration lists it. */
    public void setIndex(int index) {
        this.index = index;
    }

    private String cell(int c) {
        return Data.levelData.items[getTypeId()][c];
    }

    private int number(int c) {
        // Cells are text and are parsed again on every call; a non-numeric cell throws
        // NumberFormatException.
        return Integer.parseInt(cell(c));
    }

    private int enhancement() {
        return getValue() & 0xFF;
    }

    private int quality() {
        // Shifting without a mask takes everything above the low byte as the quality.
        return getValue() >> 8;
    }

    public String getName() {
        return cell(0);
    }

    public String getDisplayName() {
        return enhancement() > 0 ? getName() + " +" + enhancement() : getName();
    }

    /** 0 weapon, 1 armour, 2 accessory, 3 medal, 4 material. */
    public byte getSlotType() {
        return (byte) number(1);
    }

    public String getTypeName() {
        return typeNames[getSlotType()];
    }

    public int getLevel() {
        return Data.levelData.levels[getTypeId()];
    }

    public byte getFlagMask() {
        return (byte) Data.levelData.flags[getTypeId()];
    }

    public int getMaxValue() {
        return number(6);
    }

    /** An enhancement costs the item's value once for each it already has, and once more. */
    public int getBaseValue() {
        // Example: a value cell of 50 at +2 gives 150.
        return getMaxValue() * (enhancement() + 1);
    }

    public boolean isUsable() {
        // Usable while the enhancement is below 9, so callers checking this stop at +9.
        return enhancement() < 9;
    }

    public void onUse() {
        // Adding 1 raises the low byte, which is the enhancement.
        setValue(getValue() + 1);
    }

    /** Rolls the item's quality. */
    public void tick() {
        setExtra(qualityLevels[MathUtil.random(qualityLevels.length)]);
    }

    public int getColor() {
        return Consumable.getTierColor(quality());
    }

    public String getColorHex() {
        // OR-ing in 0x1000000 pads the number to seven hex digits; dropping the first digit leaves
        // six, so 0xFF becomes "0000ff".
        return Integer.toHexString(0x1000000 | getColor()).substring(1);
    }

    public int getStatCount() {
        return 4;
    }

    /** Stat i (hp, mp, atk, def): a fifth more each enhancement, a quarter more each quality tier. */
    public int getStatValue(int i) {
        // Only quality 3 and above counts: quality 3 gives 1 tier, 4 gives 2 and 5 gives 3, while
        // 0 gives none.
        int tiers = quality() >= 3 ? quality() - 2 : 0;
        // The integer division happens step by step. Example: base 20 at +2 with quality 4 gives
        // 20 * 7 / 5 = 28, then 28 * 6 / 4 = 42.
        return number(2 + i) * (5 + enhancement()) / 5 * (4 + tiers) / 4;
    }

    public void applyStats(int[] stats) {
        // An empty slot adds nothing, so the stats stay unchanged.
        if (!isEmpty())
            for (int i = 0; i < 4; i++)
                stats[i] += getStatValue(i);
    }

    public int getIconIndex() {
        // The default icons follow the slot type, starting from icon 8.
        return index >= 0 ? index : 8 + getSlotType();
    }

    public void drawOverlay(Graphics g, int x, int y, int anchor) {
        if (!isEmpty())
            g.drawRegion(Draw.getInstance().itemIcons, getIconIndex() << 4, 0, 16, 16, 0, x, y, anchor);
    }
}
