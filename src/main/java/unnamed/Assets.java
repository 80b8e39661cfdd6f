/*
 * Fills static fields that drawing and units read later: UI images into the Draw singleton, one
 * image and one stats row per unit type, and the hit flash. loadAnimations and loadTables size
 * their arrays from Data.instance.unitTypes, so Data must already be unpacked when they run.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/** Loads what the game's code reads later, in DKIII's order, after the data file is unpacked. */
public final class Assets {
    /** The UI images that Draw holds. */
    public static void loadImages() {
        Draw d = Draw.getInstance();
        // Game.loadImage returns null when a path cannot be read, so a missing file leaves that
        // field null instead of stopping the load.
        d.slotBackground = Game.loadImage("/res/img/ui/slot.png");
        d.itemIcons = Game.loadImage("/res/img/ui/items.png");
        d.disabledIcon = Game.loadImage("/res/img/ui/disabled.png");
        d.statIcon = Game.loadImage("/res/img/ui/stat.png");
        d.cursorIcon = Game.loadImage("/res/img/ui/cursor.png");
    }

    /** The image of each unit type that has one: /res/img/unit/TYPE.png. */
    public static void loadAnimations() {
        // There is one entry per unit type index, so three types load 0.png, 1.png and 2.png. A
        // type with no file keeps null.
        Unit.frames = new Image[Data.instance.unitTypes.length];
        for (int i = 0; i < Unit.frames.length; i++)
            Unit.frames[i] = Game.loadImage("/res/img/unit/" + i + ".png");
    }

    /** The stats of each unit type, from the data file's stats table. */
    public static void loadTables() {
        // Each row comes from Data.getStats, which returns null for a type id with no stats row.
        Unit.stats = new int[Data.instance.unitTypes.length][];
        for (int i = 0; i < Unit.stats.length; i++)
            Unit.stats[i] = Data.getStats(i);
    }

    /** The flash drawn on a unit that is hit. */
    public static void loadEffects() {
        Unit.hitEffect = Game.loadImage("/res/img/effect/hit.png");
    }
}
