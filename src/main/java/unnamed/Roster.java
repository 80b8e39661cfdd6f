/*
 * The player character's state. Every change to level, attributes, skills or equipment ends in
 * refresh, which recomputes maxHp, maxMp, atk and def from the class's base stats, so callers read
 * those fields instead of computing them. write and read form the save format and must keep the
 * same field order. The level is not written here and is passed to read separately.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The player's character: level and exp, the class's 10 skills, skill points, attribute (bonus)
 * points and the four attributes, 4 shortcut slots, the equipment and the stats they give.
 */
public final class Roster {
    /** What the attributes add to hp, mp, atk, def. */
    private static final int[] PER_POINT = {10, 5, 2, 1};
    /**
     * The level starts at 1; exp and both point pools start at 0.
     */
    private int level = 1, exp, skillPoints, bonusPoints;
    final int[] attrs = new int[4];
    private final Hero[] skills = new Hero[10];
    /**
     * Shortcut slots hold skill indexes 0-9, and -1 means empty.
     */
    private final byte[] slots = {-1, -1, -1, -1};
    final ItemGrid equipment = new ItemGrid(4);
    int maxHp, maxMp, atk, def;

    /** A new hero: level 1 with the class's first skill learned. */
    Roster() {
        for (int i = 0; i < 10; i++)
            skills[i] = new Hero(GameData.getHeroClass() * 10 + i);
        skills[0].setValue(1);
        refresh();
    }

    public int getLevel() {
        return level;
    }

    public int getExp() {
        return exp;
    }

    public int getLevelUpExp() {
        // Example: at level 3, 300 exp is needed to reach level 4.
        return level * 100;
    }

    /** Each level-up gives 2 attribute points and 2 skill points. */
    public void addExp(int n) {
        exp += n;
        // A loop, so a large gain can pass several levels, and leftover exp carries over. Example:
        // level 1 gaining 250 exp reaches level 2 with 150 left, which is short of the 200 needed
        // for level 3.
        while (exp >= getLevelUpExp()) {
            exp -= getLevelUpExp();
            level++;
            skillPoints += 2;
            bonusPoints += 2;
        }
        refresh();
    }

    public Hero getHero(int i) {
        return skills[i];
    }

    public int getSkillPoints() {
        return skillPoints;
    }

    /** Attribute points not yet spent. */
    public int getBonusPoints() {
        return bonusPoints;
    }

    /** The skill in shortcut slot i, or null. */
    public Hero getShortcut(int i) {
        return slots[i] < 0 ? null : skills[slots[i]];
    }

    public void assignSlot(int slot, byte skill) {
        slots[slot] = skill;
    }

    /** The active skill is the one in slot 0. */
    public void setActiveSkill(Hero skill) {
        // If the skill is not one of this hero's, slot 0 stays unchanged.
        for (byte i = 0; i < 10; i++)
            if (skills[i] == skill)
                assignSlot(0, i);
    }

    public void learnSkill(Hero skill) {
        // The decrement is unconditional, so callers must check getSkillPoints first.
        skillPoints--;
        skill.setValue(skill.getLevel() + 1);
        refresh();
    }

    /** Spends an attribute point on attribute i. */
    public void spendPoint(int i) {
        // When no points are left, nothing changes.
        if (bonusPoints > 0) {
            bonusPoints--;
            attrs[i]++;
            refresh();
        }
    }

    /** Wears the item in its slot; what was worn there takes the item's place. */
    public void equipItem(Item item) {
        // The item worn in that slot type swaps contents with item, so item afterwards holds what
        // was worn before.
        equipment.get(item.getSlotType()).swapWith(item);
        refresh();
    }

    /** The class's stats (grown a tenth a level), the attributes, the equipment, passive skills. */
    public void refresh() {
        // Indexes are 0 hp, 1 mp, 2 atk and 3 def, matching PER_POINT.
        int[] s = Data.getStats(GameData.getHeroClass());
        for (int i = 0; i < 4; i++)
            s[i] = s[i] * (9 + level) / 10 + attrs[i] * PER_POINT[i];
        for (int i = 0; i < 4; i++)
            equipment.get(i).applyStats(s);
        for (int i = 0; i < 10; i++)
            if (!skills[i].hasCost() && skills[i].getLevel() > 0)
                s[2] = s[2] * skills[i].getPower() / 100;
        maxHp = s[0];
        maxMp = s[1];
        atk = s[2];
        def = s[3];
    }

    void write(DataOutputStream out) throws IOException {
        out.writeInt(exp);
        out.writeShort(skillPoints);
        out.writeShort(bonusPoints);
        for (int i = 0; i < 4; i++)
            out.writeShort(attrs[i]);
        for (int i = 0; i < 10; i++)
            out.writeByte(skills[i].getLevel());
        // The four slot bytes are written raw, so read can restore them with readFully.
        out.write(slots);
        equipment.write(out);
    }

    void read(DataInputStream in, int level) throws IOException {
        // The level comes from the caller because write does not store it.
        this.level = level;
        exp = in.readInt();
        skillPoints = in.readShort();
        bonusPoints = in.readShort();
        for (int i = 0; i < 4; i++)
            attrs[i] = in.readShort();
        for (int i = 0; i < 10; i++)
            skills[i].setValue(in.readByte());
        in.readFully(slots);
        equipment.read(in);
        // Recomputes the derived stats only after every field has been loaded.
        refresh();
    }
}
