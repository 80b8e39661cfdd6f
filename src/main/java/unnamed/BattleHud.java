/*
 * Adds a column of orange HP bars at the right screen edge, for the units registered through
 * addUnit, to the hero's bars.
 */
package unnamed;

import java.util.Vector;

/** The HUD: the hero's part, and the HP of each unit handed to addUnit while it lives. */
public final class BattleHud extends BattleUi {
    private final Vector units = new Vector();

    public BattleHud(GameScene scene) {
        super(scene);
    }

    public void addUnit(Unit u) {
        units.addElement(u);
    }

    public void draw(Graphics g) {
        super.draw(g);
        // Bars stack 8 px apart from y 4, and dead units are skipped without leaving a gap. With
        // the first of three dead, the other two draw at y 4 and 12.
        int y = 4;
        for (int i = 0; i < units.size(); i++) {
            Unit u = (Unit) units.elementAt(i);
            if (!u.isDead()) {
                bar(g, Game.getScreenWidth() - 52, y, 48, u.hp, u.maxHp, 0xE0A020);
                y += 8;
            }
        }
    }
}
