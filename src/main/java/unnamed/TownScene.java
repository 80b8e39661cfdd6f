/*
 * Sets up the town stage: a 480-wide map, its own music at load phase 9, and a sprite handler that
 * sends the door, the people and the shop sprite to their screens.
 */
package unnamed;

/** The town: its people (CJ_men, extra 0 to 3) open their CategoryMenu, extra 4 the purchases; its door leads back to the map. */
public final class TownScene extends GameScene {
    protected StageMap createMap() {
        return new StageMap(this, "town", 480);
    }

    public void loadStep(int phase) {
        // Phase 9 plays the town music in place of the base step, so the base step for that phase
        // never runs here.
        if (phase == 9)
            Game.getInstance().playMusic(2);
        else
            super.loadStep(phase);
    }

    boolean useSprite(ListEntry e) {
        // The door is matched by name first, so its extra value is never read.
        if (e.getName().equals("door_arrow"))
            Game.setScene(MapScene.getInstance());
        else if (e.extra < 4)
            pushScreen(new CategoryMenu((byte) e.extra));
        else
            pushScreen(new ActionMenu());
        return true;
    }
}
