/*
 * A menu of save slots showing each slot's class and level. Picking a slot starts a new game there
 * for the chosen class at difficulty 0, then opens the tutorial through a loading scene.
 */
package unnamed;

/** Picks a save slot for a new game of the class: a fresh record there, then the tutorial. */
public final class SaveSlotMenu extends MenuBase {
    private final byte heroClass;

    public SaveSlotMenu(int heroClass) {
        super(labels());
        this.heroClass = (byte) heroClass;
    }

    private static String[] labels() {
        String[] labels = new String[GameData.slotCount];
        for (int i = 0; i < labels.length; i++) {
            int c = GameData.getSlotClass(i);
            // A negative slot class marks an empty slot, which gets a fixed label instead of a
            // name and level.
            labels[i] = (i + 1) + ". " + (c < 0 ? "Tr\u1ed1ng" : Data.heroData.names[c] + " Lv" + GameData.getSlotLevel(i));
        }
        return labels;
    }

    public void activate() {
        int slot = getSelectedIndex();
        // The record is started and its difficulty set before GameData.add and the scene switch;
        // SceneBase(0) loads and then hands over to the tutorial.
        GameData.start(slot, heroClass);
        GameData.setDifficulty(0);
        GameData.add(slot);
        Game.setScene(new SceneBase(0));
    }
}
