/*
 * Lists the three consumables. Choosing one closes the menu and then does one of three things:
 * shows the item's tooltip, refuses where retreat is not allowed, or carries the item out. The
 * scroll is spent and switches to a new town at once. The angel opens a ValuePicker over the open
 * rooms, which calls spend only when a room is confirmed.
 */
package unnamed;

/**
 * The consumables with their counts. The HP bottle works by itself in battle, so choosing it shows
 * what it does; the scroll opens the way back to the town; the angel moves the hero to a room
 * picked on the map. Neither works where the scene allows no retreat (the tutorial).
 */
public final class UseItemScreen extends MenuBase {
    public UseItemScreen(String title) {
        super(new String[] {GameData.getConsumable(0).getDisplayName(), GameData.getConsumable(1).getDisplayName(),
            GameData.getConsumable(2).getDisplayName()});
    }

    public void activate() {
        int type = getSelectedIndex();
        Consumable c = GameData.getConsumable(type);
        SceneBase scene = Game.getScene();
        // The menu closes before anything is pushed, so the dialog or picker takes its place on
        // the stack. spend still reads the selection afterwards.
        close();
        // Index 0, and any consumable with none left, only shows the tooltip.
        if (type == 0 || c.getValue() <= 0) {
            Game.getStack().push(c.buildTooltip());
        } else if (!(scene instanceof GameScene) || !((GameScene) scene).allowsRetreat()) {
            Game.getStack().push(new MessageDialog("Kh\u00f4ng th\u1ec3 s\u1eed d\u1ee5ng \u1edf \u0111\u00e2y", (byte) 0));
        } else {
            if (type == 1) {
                spend();
                Game.setScene(new TownScene());
            } else {
                int[] rooms = MapScene.openRooms();
                // The picker starts at index 0 and shows room ids; backing out of it spends
                // nothing.
                Game.getStack().push(new ValuePicker(this, "Ch\u1ecdn ph\u00f2ng", 0, 0, rooms.length - 1, rooms));
            }
        }
    }

    /** Takes one of the chosen consumable: the scroll when used, the angel once a room is picked. */
    void spend() {
        Consumable c = GameData.getConsumable(getSelectedIndex());
        c.setValue(c.getValue() - 1);
    }
}
