/*
 * Shows a small dialog that holds an index into ids between min and max and displays the id at
 * that index. On confirm it spends the owner's item when the owner is a UseItemScreen, sets
 * GameData.room and switches to the map scene.
 */
package unnamed;

/**
 * Picks one of ids with left/right; fire moves the hero to that room of the map (an angel of the
 * UseItemScreen that opened it is spent then), back closes.
 */
public final class ValuePicker extends OptionsDialog {
    private final int min, max;
    private final int[] ids;
    private final MenuBase owner;
    private int value;

    public ValuePicker(MenuBase owner, String title, int value, int min, int max, int[] ids) {
        super(title, 160, 40);
        this.value = value;
        this.min = min;
        this.max = max;
        this.ids = ids;
        this.owner = owner;
    }

    public void drawContent(Graphics g, int width, int height) {
        g.setColor(0xFFFFFF);
        // The dialog shows the id, not the index: with ids {3, 7} and value 1 it reads < 7 >.
        g.drawString("< " + ids[value] + " >", width >> 1, height >> 1, 3);
    }

    public boolean handleKey(int key) {
        if (key == 4 || key == 4096)
            value = value > min ? value - 1 : max;
        else if (key == 8 || key == 16384)
            value = value < max ? value + 1 : min;
        else if (key == 16 || key == 32 || key == 8192) {
            // Spending happens only here, so leaving with the close code keeps the item.
            if (owner instanceof UseItemScreen)
                ((UseItemScreen) owner).spend();
            GameData.room = ids[value];
            Game.setScene(MapScene.getInstance());
        } else if (key == 64)
            close();
        // Every key is consumed, so no key reaches the screen below while the picker is open.
        return true;
    }
}
