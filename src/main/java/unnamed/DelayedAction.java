/*
 * Repeats an enhancement on one item: every delay updates it takes the item's base value in gold,
 * calls onUse and adds to the count shown on its panel. It stops when the item is no longer
 * usable, gold runs short or the right soft key is pressed. finish then refreshes the roster,
 * writes the save and closes.
 */
package unnamed;

/**
 * Enhancing to the most: every n frames one enhancement, while gold lasts and the item is usable;
 * then the stats are refreshed and the game saved. Back stops it there.
 */
public final class DelayedAction extends ScreenBase {
    private final Item target;
    private final int delay;
    private int frames, count;

    public DelayedAction(ItemActionScreen screen, int n) {
        // The item is taken from the action screen when this is created, and n is the number of
        // updates between steps.
        target = ItemActionScreen.getTarget(screen);
        delay = n;
    }

    protected void render(Graphics g) {
        Draw.drawPanel(g, 8, 130, getWidth() - 16, 60);
        g.setColor(0xFFFFFF);
        g.drawString(target.getDisplayName(), getWidth() >> 1, 150, 3);
        g.drawString("T\u0103ng c\u01b0\u1eddng x" + count, getWidth() >> 1, 170, 3);
    }

    public void update() {
        // With n at 5, frames counts 1 to 5, a step happens on the fifth update, and frames goes
        // back to 0.
        if (++frames < delay)
            return;
        frames = 0;
        // The check comes before paying, so this loop never takes gold below zero. At 250 gold and
        // a cost of 100 it buys two steps and stops at the third check.
        if (!target.isUsable() || GameData.getGold() < target.getBaseValue()) {
            finish();
            return;
        }
        GameData.addGold(-target.getBaseValue());
        target.onUse();
        count++;
    }

    private void finish() {
        // indexOf finds the item by identity, and only if it is worn.
        if (GameData.indexOf(target) >= 0)
            GameData.getRoster().refresh();
        GameData.writeSave();
        GameData.getRoster().refresh();
        close();
    }

    public boolean handleKey(int key) {
        if (key == 64)
            finish();
        return true;
    }
}
