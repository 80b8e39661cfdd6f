/*
 * Draws the hero's HP and MP bars and level in a panel at the top left. bar is also used by
 * BattleHud for its unit bars.
 */
package unnamed;

/** The HUD's hero part: HP and MP bars and the level. */
public class BattleUi {
    final GameScene scene;

    public BattleUi(GameScene scene) {
        this.scene = scene;
    }

    public void draw(Graphics g) {
        Unit h = scene.getHeroUnit();
        Draw.fillPanel(g, 0, 0, 100, 26);
        bar(g, 4, 4, 92, h.hp, h.maxHp, 0xE02020);
        bar(g, 4, 14, 60, h.mp, h.maxMp, 0x2060E0);
        Draw.drawText(g, 0, "Lv" + GameData.getHeroLevel(), 96, 10, 24);
    }

    /**
     * Fills a dark 6 px track of width w, then the colored part scaled as w*value/max: 92 px at 50
     * of 200 HP gives 23 px. When max is 0 no fill is drawn, which avoids a division by zero.
     */
    static void bar(Graphics g, int x, int y, int w, int value, int max, int color) {
        g.setColor(0x202020);
        g.fillRect(x, y, w, 6);
        g.setColor(color);
        g.fillRect(x, y, max > 0 ? w * value / max : 0, 6);
    }
}
