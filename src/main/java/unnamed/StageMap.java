/*
 * Builds a map from a background image and an object table, asking the owning scene to create each
 * object and keeping the ones it returns. Each update moves camX to centre the target, clamped to
 * the scene's view width; camY changes only through setOffset. draw shifts the graphics by the
 * camera, draws the background and then the objects in list order, and shifts back. near finds the
 * first object within 24 pixels of a unit.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * A map: its background (/res/img/map/NAME.png) and its objects, the table obj_NAME of access.dat
 * (rows: sprite name, x, depth, extra), each made by the scene's createSprite. It is its own
 * camera: it follows its target within the scene's view width.
 */
public final class StageMap {
    private final GameScene scene;
    private final Image background;
    private final int width;
    private final Vector sprites = new Vector();
    private Unit target;
    int camX, camY;

    public StageMap(GameScene scene, String name, int width) {
        this.scene = scene;
        this.width = width;
        background = Game.loadImage("/res/img/map/" + name + ".png");
        String[][] objects = Data.instance.table("obj_" + name);
        // The loop accepts a null table and then builds a map with no objects.
        for (int i = 0; objects != null && i < objects.length; i++)
            add(objects[i][0], Integer.parseInt(objects[i][1]), Integer.parseInt(objects[i][2]),
                    Integer.parseInt(objects[i][3]));
    }

    /** Places a map object, unless the scene leaves it out. */
    final void add(String name, int x, int z, int extra) {
        // The sprite is created with zeros for its other arguments and only the extra value; its
        // position is set afterwards.
        ListEntry e = scene.createSprite(name, (byte) 0, 0, 0, 0, extra);
        if (e != null) {
            e.x = x;
            // The map's depth coordinate is stored in the entry's y, which near compares with the
            // unit's z.
            e.y = z;
            sprites.addElement(e);
        }
    }

    public StageMap getCamera() {
        return this;
    }

    public void setTarget(Unit u) {
        target = u;
    }

    public void setOffset(int x, int y) {
        camX = x;
        camY = y;
    }

    public int getWidth() {
        return width;
    }

    final void update() {
        if (target != null)
            camX = Math.max(0, Math.min(scene.getViewWidth() - Game.getScreenWidth(),
                    target.x - (Game.getScreenWidth() >> 1)));
    }

    /** The object the unit stands at, or null. */
    final ListEntry near(Unit u) {
        for (int i = 0; i < sprites.size(); i++) {
            ListEntry e = (ListEntry) sprites.elementAt(i);
            // Both distances must be under 24; the first match in insertion order wins.
            if (Math.abs(e.x - u.x) < 24 && Math.abs(e.y - u.z) < 24)
                return e;
        }
        return null;
    }

    final void draw(Graphics g) {
        // Everything is drawn in map coordinates, and the translation is undone afterwards so
        // later drawing is unaffected.
        g.translate(-camX, -camY);
        // Anchor 20 is TOP with LEFT, placing the background's corner at the map origin.
        g.drawImage(background, 0, 0, 20);
        for (int i = 0; i < sprites.size(); i++) {
            ListEntry e = (ListEntry) sprites.elementAt(i);
            e.draw(g, e.x, e.y);
        }
        g.translate(camX, camY);
    }
}
