/*
 * Every call reads the skill's row of the skills table, indexed by the item's type id, and parses
 * numbers from it, so a non-numeric cell throws NumberFormatException when read. The learning
 * checks combine the hero's class and level with the prerequisite's level from the roster. Cost
 * and power grow linearly with the skill's level, which is the item's value.
 */
package unnamed;

/**
 * One skill of the class's tree, row class * 10 + i of the skills table (name, row, column, max
 * level, level needed, prerequisite skill or -1, MP, power in % a level, description); its value
 * is the skill's level.
 */
public final class Hero extends Item {
    /** The keys that use the 4 shortcut slots in battle. */
    public static final String[] statLabels = {"0", "1", "3", "7"};

    Hero(int id) {
        super(id);
    }

    private String cell(int c) {
        return Data.instance.table("skills")[getTypeId()][c];
    }

    private int number(int c) {
        return Integer.parseInt(cell(c));
    }

    public String getName() {
        return cell(0);
    }

    public byte getRow() {
        return (byte) number(1);
    }

    public byte getColumn() {
        return (byte) number(2);
    }

    public int getLevel() {
        return getValue();
    }

    public boolean isMaxLevel() {
        return getLevel() >= number(3);
    }

    /** The skill is of the class, and the hero's level reaches the next skill level's: 2 a level. */
    public boolean canLearnFor(int profession) {
        // Example: a skill needing level 5, now at level 2, needs hero level 9 to learn level 3.
        return getTypeId() / 10 == profession && GameData.getHeroLevel() >= number(4) + getLevel() * 2;
    }

    public boolean prerequisitesMet() {
        // A column 5 value below 0 means no prerequisite. Otherwise the prerequisite skill must
        // have at least level 1.
        return number(5) < 0 || GameData.getRoster().getHero(number(5)).getLevel() > 0;
    }

    /** Skills that cost MP are used in battle; the others are passive. */
    public boolean hasCost() {
        return number(6) > 0;
    }

    public boolean canShortcut() {
        return hasCost();
    }

    /** MP a use, in hundredths: a tenth more each level. */
    public int getCost() {
        // Example: 5 MP at level 3 gives 5 * 130 = 650, that is 6.5 MP.
        return number(6) * (100 + 10 * getLevel());
    }

    /** Damage in percent of a plain strike. */
    int getPower() {
        // Example: 20% a level at level 3 gives 160, and level 0 gives a plain strike's 100.
        return 100 + number(7) * getLevel();
    }

    public String getStatText() {
        // Level 0 shows the bonus of level 1, so an unlearned skill still shows a gain.
        return "S\u1ee9c m\u1ea1nh +" + number(7) * Math.max(1, getLevel()) + "%";
    }

    public String getDescription() {
        return cell(8);
    }

    public Screen createInfoScreen() {
        return new MessageDialog(getName() + "|rLv " + getLevel() + "/" + number(3) + "|r" + getStatText()
                + "|r" + getDescription(), (byte) 0);
    }

    public void drawOverlay(Graphics g, int x, int y, int anchor) {
        g.setColor(0xFCEC94);
        // Draws the first letter of the name, centred 8 pixels right of x. The anchor argument is
        // not used.
        g.drawString(getName().substring(0, 1), x + 8, y, 17);
    }

    /** The skill's mark in a shortcut slot. */
    public void drawStat(Graphics g, int x, int y, int anchor) {
        g.setColor(0xFCEC94);
        g.drawString(getName().substring(0, 1), x, y, anchor);
    }

    /** Marks a cell whose skill is not learned. */
    public static void drawEmpty(Graphics g, int x, int y) {
        g.setColor(0x000000);
        g.drawLine(x - 9, y - 9, x + 9, y + 9);
        g.drawLine(x + 9, y - 9, x - 9, y + 9);
    }
}
