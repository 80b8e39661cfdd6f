/*
 * An item action menu for an integration target that handles one label itself. It reloads the
 * IntegrationScreen column and stops with a message if any part is missing. Otherwise it clears
 * each part's inventory cell, adds the made item, and reloads the column again. Every other label
 * goes to ItemActionScreen.
 */
package unnamed;

/** Row 11 for an integration target: "Kết hợp" uses up the 7 ingredients and gives the target. */
public final class SlotMenu extends ItemActionScreen {
    private final IntegrationScreen screen;

    public SlotMenu(IntegrationScreen screen, int index, SkillItem item) {
        super(index, item);
        this.screen = screen;
    }

    public void activate() {
        if (getSelectedLabel() != "K\u1ebft h\u1ee3p") {
            super.activate();
            return;
        }
        close();
        // Reloads first, so the costs and parts reflect the current inventory.
        screen.loadColumn(IntegrationScreen.getColumn(screen));
        int[] costs = IntegrationScreen.getCosts(screen);
        SkillItem[] parts = IntegrationScreen.getItemSlots(screen);
        for (int i = 0; i < costs.length; i++) {
            // A negative entry marks a part not found in the inventory; in that case nothing is
            // used up.
            if (costs[i] < 0) {
                Game.getStack().push(new MessageDialog("Thi\u1ebfu " + parts[i].getColoredName(), (byte) 0));
                return;
            }
        }
        // Parts are cleared only after every one has been found, so a missing part never consumes
        // the others.
        for (int i = 0; i < costs.length; i++)
            GameData.getInventory().get(costs[i]).clear();
        Item made = getTarget(this);
        GameData.getInventory().add(made);
        Game.getStack().push(new MessageDialog("Nh\u1eadn " + made.getColoredName(), (byte) 0));
        // Reloads again so the screen shows the changed inventory.
        screen.loadColumn(IntegrationScreen.getColumn(screen));
    }
}
