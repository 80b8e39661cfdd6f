/*
 * Holds an item as a type id plus an integer value, with a negative id meaning an empty slot. It
 * supplies default behaviour that subclasses override for names, prices, flags, drawing and
 * tooltips. Prices all derive from getMaxValue, and drawing stacks icon, background and overlay
 * hooks at fixed offsets. Static finders build lists of new SkillItems from the level tables in
 * Data, filtered by the level band of the current difficulty, by random rolls, by profession masks
 * or by inventory ownership. The stream constructor and save share a short-then-int layout.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class Item {

	/**
	 * A negative type id marks the item as empty; clear resets it to -1.
	 */
	private short typeId;
	private int value;
	// Level bounds for each difficulty
	private static final int[][] levelRanges = {
		{0, 60}, {61, 120}, {121, 180}
	};

	public static final Item empty() {
		return new Item(-1);
	}

	protected Item(int typeId) {
		this((short) typeId);
	}

	/**
	 * init runs inside the constructor, so a subclass override executes before that subclass's own
	 * field initializers.
	 */
	protected Item(short typeId) {
		this.typeId = typeId;
		init();
	}

	protected Item() {
		this(-1);
	}

	/**
	 * Reads the layout written by save; unlike the other constructors it does not call init.
	 */
	protected Item(DataInputStream dis) throws IOException {
		typeId = dis.readShort();
		value = dis.readInt();
	}

	public void save(DataOutputStream dos) throws IOException {
		dos.writeShort(typeId);
		dos.writeInt(value);
	}

	public void init() {
	}

	public void tick() {
	}

	public int getSubType() {
		return -1;
	}

	public byte getCategory() {
		return -1;
	}

	public final void clear() {
		typeId = -1;
		value = 0;
	}

	/**
	 * Only the type id and value move here, with no other state.
	 */
	public void copyFrom(Item other) {
		typeId = other.typeId;
		value = other.value;
	}

	public void copyTo(Item other) {
		other.typeId = typeId;
		other.value = value;
	}

	public void swapWith(Item other) {
		short tmpType = typeId;
		int tmpValue = value;
		typeId = other.typeId;
		value = other.value;
		other.typeId = tmpType;
		other.value = tmpValue;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	public final boolean isEmpty() {
		if (typeId < 0) {
			return true;
		}
		return false;
	}

	public final short getTypeId() {
		return typeId;
	}

	public final int getValue() {
		return value;
	}

	public boolean isUsable() {
		return false;
	}

	public int getMaxValue() {
		return 0;
	}

	/**
	 * A quarter of the maximum, rounded down by the shift: a maximum of 250 gives 62.
	 */
	public int getQuarterValue() {
		return getMaxValue() >> 2;
	}

	public int getBaseValue() {
		return getMaxValue();
	}

	/**
	 * Prices chain from the maximum: a maximum of 100 sells for 500, buys for 1000 and costs 2000
	 * to play.
	 */
	public int getSellValue() {
		return getMaxValue() * 5;
	}

	/**
	 * Buying costs twice what selling gives.
	 */
	public int getPrice() {
		return getSellValue() * 2;
	}

	/**
	 * A play of the betting equipment costs four times the sell value.
	 */
	public int getPlayCost() {
		return getSellValue() * 4;
	}

	public int getRequiredLevel() {
		return 0;
	}

	public String getDisplayName() {
		return getName();
	}

	public String getDescription() {
		return "";
	}

	public String getName() {
		return "Air";
	}

	public byte getSlotType() {
		return 0;
	}

	public byte getGroup() {
		return 0;
	}

	public byte getFlagMask() {
		return 0;
	}

	public int getIconIndex() {
		return 0;
	}

	public int getLevel() {
		return 0;
	}

	public int getWeight() {
		return 0;
	}

	public boolean hasFlag(int mask) {
		// True when any bit of mask is also set in the item's flags, not only when all of them
		// are.
		if ((getFlagMask() & mask) != 0) {
			return true;
		}
		return false;
	}

	public boolean meetsLevel(int playerLevel) {
		if (playerLevel >= getLevel()) {
			return true;
		}
		return false;
	}

	public String getTypeName() {
		return "Air";
	}

	public String getTypeLabel() {
		return "Loại: " + getTypeName();
	}

	public String getLevelLabel() {
		return "Level: Lv" + getLevel();
	}

	public String getShortName() {
		return "Air";
	}

	public int getStatCount() {
		return 0;
	}

	public Enchantment getEnchant(int slotIndex) {
		return null;
	}

	public int getSetId() {
		return 0;
	}

	public int getColor() {
		return 0xFFFFFF;
	}

	public String getColorHex() {
		return "ffffff";
	}

	public final String getColoredName() {
		// Wraps the display name in a colour code, giving |cffffffAir| for the defaults.
		return "|c" + getColorHex() + getDisplayName() + "|";
	}

	public void onUse() {
	}

	public void onRemove() {
	}

	public int getMinLevel() {
		return 0;
	}

	public int getMaxLevel() {
		return 0;
	}

	public boolean isEquippable() {
		return false;
	}

	public void drawIcon(Graphics g, int x, int y, int anchor) {
		g.drawImage(Draw.getInstance().slotBackground, x, y, 20);
	}

	public void drawOverlay(Graphics g, int x, int y, int anchor) {
	}

	public void drawBackground(Graphics g, int x, int y, int anchor) {
	}

	public void drawSlot(Graphics g, int x, int y, int anchor) {
		int adjX = x;
		int adjY = y;
		// Shift the anchored point to the top-left corner of the 20x20 slot
		if ((anchor & 1) != 0) {
			adjX -= 10;
		} else if ((anchor & 8) != 0) {
			adjX -= 20;
		}
		if ((anchor & 2) != 0) {
			adjY -= 10;
		} else if ((anchor & 32) != 0) {
			adjY -= 20;
		}
		drawIcon(g, adjX, adjY, 20);
		// Icon, background and overlay are stacked at offsets 0, 1 and 2, so each layer sits
		// slightly inside the one before.
		drawBackground(g, adjX + 1, adjY + 1, 20);
		drawOverlay(g, adjX + 2, adjY + 2, 20);
	}

	public void drawLabel(Graphics g, int offsetX, int offsetY, int screenWidth) {
		String name = getDisplayName();
		int width = 20 + Graphics.getFont().stringWidth(name);
		// Subtraction binds tighter than the shift, so this centres the label: a screen of 240 and
		// a 60-pixel name give width 80 and startX 80.
		int startX = screenWidth - width >> 1;
		// Places the label 22 pixels below y, just past a 20-pixel slot; anchor 36 includes bit
		// 32, which drawSlot treats as bottom alignment.
		offsetY += 22;
		drawBackground(g, startX, offsetY, 36);
		drawOverlay(g, startX + 1, offsetY - 1, 36);
		g.setColor(getColor());
		g.drawString(name, startX + 20, offsetY - 1, 36);
	}

	public void drawExtra(Graphics g, int x, int y, int anchor) {
	}

	public Tooltip buildTooltip() {
		Tooltip tooltip = new Tooltip();
		tooltip.add(new ItemHeaderEntry(this));
		tooltip.add(new ItemStatsEntry(this));

		return tooltip;
	}

	public int getStatValue(int statType) {
		return 0;
	}

	public void applyStats(int[] stats) {
	}

	/**
	 * Makes a single roll against the category's first chance, and a miss returns an empty vector.
	 * A hit scans both level tables, and each entry whose band holds the level yields a SkillItem
	 * of that entry's kind, tagged with the entry index.
	 */
	public static final Vector findDrops(int level, int category) {
		int difficulty = GameData.getDifficulty();
		Vector drops = new Vector();
		if (MathUtil.random(100) < Data.levelData.chances[category][0]) {
			for (int i = 0; i < Data.levelData.ids1.length; ++i) {
				// The entry's range is clipped to the difficulty band: on difficulty 1 (61 to 120)
				// an entry for 50 to 70 becomes 61 to 70, so level 65 qualifies and level 55 does
				// not.
				int minLevel = Math.max(levelRanges[difficulty][0], Data.levelData.ranges1[i][0]);
				int maxLevel = Math.min(levelRanges[difficulty][1], Data.levelData.ranges1[i][1]);
				if (level >= minLevel && level <= maxLevel) {
					SkillItem item = new SkillItem(Data.levelData.kinds1[i]);
					item.setExtra(i);
					drops.addElement(item);
				}
			}

			for (int i = 0; i < Data.levelData.ids2.length; ++i) {
				int minLevel = Math.max(levelRanges[difficulty][0], Data.levelData.ranges2[i][0]);
				int maxLevel = Math.min(levelRanges[difficulty][1], Data.levelData.ranges2[i][1]);
				if (level >= minLevel && level <= maxLevel) {
					SkillItem item = new SkillItem(Data.levelData.kinds2[i]);
					item.setExtra(i);
					drops.addElement(item);
				}
			}
		}

		return drops;
	}

	public static final Vector findChestLoot(int level, int category) {
		byte quality = 0;
		int bonus = GameData.getProfile().getBonus();
		Vector loot = new Vector(4);
		int difficulty = GameData.getDifficulty();
		// A missed chest roll leaves quality 0, but the loot list below is still filled.
		if (MathUtil.random(100) < Data.levelData.chestChances[category]) {
			int roll = MathUtil.random(100);

			// Tiers 1 to 3 are tried in order against one shared roll, and the first whose chance
			// exceeds the roll sets the quality; a positive profile bonus first rescales each
			// chance through MathUtil.scale.
			for (int tier = 1; tier < 4; ++tier) {
				int chance = Data.levelData.chances[category][tier];
				if (bonus > 0) {
					chance = MathUtil.scale(100 + bonus, 100, chance);
				}
				if (roll < chance) {
					quality = SkillItem.qualityLevels[tier];
					break;
				}
			}
		} else {
			quality = 0;
		}

		// Each item whose clipped band contains the level is added, all carrying the same quality.
		for (int i = 0; i < Data.levelData.items.length; ++i) {
			int minLevel = Math.max(levelRanges[difficulty][0], Data.levelData.itemRanges[i][0]);
			int maxLevel = Math.min(levelRanges[difficulty][1], Data.levelData.itemRanges[i][1]);
			if (level >= minLevel && level <= maxLevel) {
				SkillItem item = new SkillItem(i);
				item.setExtra(quality);
				loot.addElement(item);
			}
		}

		return loot;
	}

	public static final Vector findItemsByFlag(int minLevel, int maxLevel, int flagIndex) {
		Vector items = new Vector(16);
		int difficulty = GameData.getDifficulty();
		// The caller's window is narrowed to the difficulty band; if the two don't overlap,
		// minRange exceeds maxRange and nothing matches.
		int minRange = Math.max(levelRanges[difficulty][0], minLevel);
		int maxRange = Math.min(levelRanges[difficulty][1], maxLevel);

		for (int i = 0; i < Data.levelData.items.length; ++i) {
			if ((Data.levelData.flags[i] & Profession.masks[flagIndex]) != 0
					&& Data.levelData.levels[i] >= minRange
					&& Data.levelData.levels[i] <= maxRange) {
				items.addElement(new SkillItem(i));
			}
		}

		return items;
	}

	public static final Vector findUsableItems(int professionIndex) {
		Vector vector = new Vector(16);
		// Only the first third of each table is examined, so 30 ids give 10 entries.
		int counter1 = Data.levelData.ids1.length / 3;

		for (int index1 = 0; index1 < counter1; ++index1) {
			// An entry qualifies when its key is negative or not in the inventory, and its kind's
			// flags share a bit with the profession mask.
			if ((Data.levelData.keys1[index1] < 0 || !GameData.getInventory().has(Data.levelData.keys1[index1]))
					&& (Data.levelData.flags[Data.levelData.kinds1[index1]] & Profession.masks[professionIndex]) != 0) {
				SkillItem item = new SkillItem(Data.levelData.kinds1[index1]);
				item.setExtra(index1);
				vector.addElement(item);
			}
		}

		int counter2 = Data.levelData.ids2.length / 3;

		for (int index2 = 0; index2 < counter2; ++index2) {
			if ((Data.levelData.keys2[index2] < 0 || !GameData.getInventory().has(Data.levelData.keys2[index2]))
					&& (Data.levelData.flags[Data.levelData.kinds2[index2]] & Profession.masks[professionIndex]) != 0) {
				SkillItem item = new SkillItem(Data.levelData.kinds2[index2]);
				item.setExtra(index2);
				vector.addElement(item);
			}
		}

		return vector;
	}

	/**
	 * Same filter as findItemsByFlag, but over the whole difficulty band with no caller window.
	 */
	public static final Vector findItemsByMask(int professionIndex) {
		Vector items = new Vector(32);
		int difficulty = GameData.getDifficulty();
		int minRange = levelRanges[difficulty][0];
		int maxRange = levelRanges[difficulty][1];

		for (int i = 0; i < Data.levelData.items.length; ++i) {
			if ((Data.levelData.flags[i] & Profession.masks[professionIndex]) != 0
					&& Data.levelData.levels[i] >= minRange
					&& Data.levelData.levels[i] <= maxRange) {
				items.addElement(new SkillItem(i));
			}
		}

		return items;
	}
}
