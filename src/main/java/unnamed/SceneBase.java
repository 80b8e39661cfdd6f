/*
 * A base scene whose hooks Game calls: loadStep while loading, update every frame, drawScreen, and
 * the input handlers. The default update runs the expandPanel hook. If a target was given, it then
 * replaces itself with the tutorial or the map at that room, which makes it a loading
 * pass-through.
 */
package unnamed;

/**
 * What the game shows under the screen stack. new SceneBase(id) is a scene that loads and then
 * hands over to scene id: 0 is the tutorial, any other id a room of the map.
 */
public class SceneBase {
    private final int target;

    public SceneBase() {
        // A target of -1 is a plain scene that never hands over.
        this(-1);
    }

    public SceneBase(int sceneId) {
        target = sceneId;
    }

    /** Game runs steps 1 to 9 in order when the scene is set. */
    public void loadStep(int step) {
    }

    public void unload() {
    }

    /** Once a frame. */
    void update() {
        expandPanel();
        // Checked on every frame after expandPanel, so a target of 0 or above switches scene at
        // the first update.
        if (target == 0) {
            Game.setScene(new TutorialScene());
        } else if (target > 0) {
            // The room is set before the shared map scene is fetched, so the map opens at that
            // room.
            GameData.room = target;
            Game.setScene(MapScene.getInstance());
        }
    }

    /** The per-frame hook of a plain scene. */
    public void expandPanel() {
    }

    protected void drawScreen(Graphics g) {
        g.setColor(0);
        // Clears the whole screen to black; subclasses call this before drawing over it.
        g.fillRect(0, 0, Game.getScreenWidth(), Game.getScreenHeight());
    }

    public boolean handleKey(int key) {
        return true;
    }

    /** A drag. */
    public boolean hoverItem(int x, int y) {
        return true;
    }

    /** A tap. */
    public boolean pressItem(int x, int y) {
        return true;
    }

    public void pushScreen(Screen s) {
        Game.getStack().push(s);
    }
}
