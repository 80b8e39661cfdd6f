/*
 * Reads the hero's figures from the roster and GameData every frame and draws them as text rows.
 * Below come four attribute rows, with the chosen one highlighted, and the names of the equipped
 * items in their item colors. Keys move the choice around a ring, and fire spends a bonus point on
 * it through the roster.
 */
package unnamed;

/**
 * The hero: name, class, level, exp, the stats with the equipment counted, gold, the equipment and
 * the attributes; fire spends an attribute point on the chosen one, back closes.
 */
public final class CharacterScreen extends ScreenBase {
    private static final String[] attributes = {"Th\u1ec3 l\u1ef1c", "Tr\u00ed tu\u1ec7", "S\u1ee9c m\u1ea1nh", "Nhanh nh\u1eb9n"};
    /**
     * An index from 0 to 3 into attributes, r.attrs and the highlighted row.
     */
    private int selected;

    protected void render(Graphics g) {
        Roster r = GameData.getRoster();
        Draw.drawBackground(g, 0, 0, getWidth(), getHeight());
        Draw.drawText(g, 1, GameData.getHeroName(), 8, 8, 20);
        String[] lines = {
            Data.heroData.names[GameData.getHeroClass()] + "  Lv " + r.getLevel(),
            "Exp " + r.getExp() + "/" + r.getLevelUpExp(),
            "HP " + r.maxHp + "  MP " + r.maxMp,
            "T\u1ea5n c\u00f4ng " + r.atk + "  Ph\u00f2ng th\u1ee7 " + r.def,
            "V\u00e0ng " + GameData.getGold(),
            "\u0110i\u1ec3m thu\u1ed9c t\u00ednh " + r.getBonusPoints()
        };
        g.setColor(0xFFFFFF);
        for (int i = 0; i < lines.length; i++)
            g.drawString(lines[i], 8, 32 + i * 18, 20);
        // One loop draws both lists: attribute row i at y 147+20i and equipment slot i at y
        // 236+18i. Empty slots draw nothing.
        for (int i = 0; i < 4; i++) {
            if (i == selected)
                Draw.drawHighlight(g, 4, 144 + i * 20, getWidth() - 8, 20);
            g.setColor(0xFCEC94);
            g.drawString(attributes[i] + ": " + r.attrs[i], 8, 147 + i * 20, 20);
            Item item = r.equipment.get(i);
            if (!item.isEmpty()) {
                g.setColor(item.getColor());
                g.drawString(item.getDisplayName(), 8, 236 + i * 18, 20);
            }
        }
    }

    public boolean handleKey(int key) {
        // Key bits follow Game.mapKey: 1 is up and 2 is down, and digits 2 and 8 (1024, 65536)
        // also move up and down. Fire, the left soft key or digit 5 (8192) spends a point, and the
        // right soft key closes. Moving up adds 3 mod 4, so from 0 it wraps to 3.
        if (key == 1 || key == 1024)
            selected = (selected + 3) % 4;
        else if (key == 2 || key == 65536)
            selected = (selected + 1) % 4;
        else if (key == 16 || key == 32 || key == 8192)
            GameData.getRoster().spendPoint(selected);
        else if (key == 64)
            close();
        // Every key is consumed, so no key reaches whatever lies below this screen.
        return true;
    }
}
