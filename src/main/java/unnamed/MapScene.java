/*
 * One reused scene: getInstance keeps a single object. Each door re-enters this scene with
 * GameData.room changed, so createMap and loadStep rebuild the room from the table each time.
 * Phase 8 places the doors and monsters after the base phases. useSprite adds door travel and
 * onUnitDeath adds item drops on top of GameScene.
 */
package unnamed;

/**
 * The map: the room GameData.room of the rooms table (id, map, width, level, monster type,
 * monster count, then the rooms its doors lead to, -1 the town). Entering a room that the
 * progress step names advances the progress.
 */
public final class MapScene extends GameScene {
    static MapScene instance;
    private String[] room;

    public static MapScene getInstance() {
        if (instance == null)
            instance = new MapScene();
        return instance;
    }

    private MapScene() {
    }

    private int number(int c) {
        return Integer.parseInt(room[c]);
    }

    /** The rooms the angel may take the hero to: those whose doors are open. */
    static int[] openRooms() {
        // Two passes: the first collects the open ids, the second copies them into an array of
        // exactly that size.
        String[][] rooms = Data.instance.table("rooms");
        int[] ids = new int[rooms.length];
        int n = 0;
        for (int i = 0; i < rooms.length; i++)
            if (GameData.getProgress().isUnlocked(Integer.parseInt(rooms[i][0])))
                ids[n++] = Integer.parseInt(rooms[i][0]);
        int[] open = new int[n];
        System.arraycopy(ids, 0, open, 0, n);
        return open;
    }

    protected StageMap createMap() {
        String[][] rooms = Data.instance.table("rooms");
        // room keeps the last row whose id equals GameData.room.
        for (int i = 0; i < rooms.length; i++)
            if (Integer.parseInt(rooms[i][0]) == GameData.room)
                room = rooms[i];
        return new StageMap(this, room[1], number(2));
    }

    public void loadStep(int phase) {
        super.loadStep(phase);
        if (phase != 8)
            return;
        // Every column from 6 on is a door. Example: width 800 with 3 doors gives x 16, 400 and
        // 784, and a single door sits at 16.
        int doors = room.length - 6, w = number(2);
        for (int i = 0; i < doors; i++)
            getMap().add("door_arrow", doors == 1 ? 16 : 16 + i * (w - 32) / (doors - 1), 240, number(6 + i));
        // Monsters spread from x 160 over the width minus 200, and y cycles through 210, 240 and
        // 270. Width 800 with 4 monsters gives x 160, 310, 460 and 610. A count of 0 skips the
        // loop, so there is no division by zero.
        for (int i = 0; i < number(5); i++)
            addEnemy(Unit.create(this, (byte) number(4), number(3), 160 + i * (w - 200) / number(5), 0, 210 + i % 3 * 30));
        if (GameData.getProgress().matchesFreeValue(GameData.room))
            GameData.getProgress().advance();
    }

    /** A door leads to its room when the progress leaves it open (or its price was bought). */
    boolean useSprite(ListEntry e) {
        if (!e.getName().equals("door_arrow"))
            return false;
        ProgressData p = GameData.getProgress();
        // A negative target leads to the town. The door counts as used in every case, so fire
        // never turns into a strike at a door.
        if (e.extra < 0) {
            Game.setScene(new TownScene());
        } else if (p.isUnlocked(e.extra) || Util.isPurchased(p.getPrice())) {
            GameData.room = e.extra;
            // Setting this same scene again reloads it for the new room.
            Game.setScene(this);
        } else {
            Game.getStack().push(new MessageDialog("C\u1ea7n k\u00edch ho\u1ea1t |cFCEC94" + Util.labels[p.getPrice()] + "|", (byte) 0));
        }
        return true;
    }

    /** A dead monster rolls its drops; the room's last one also opens its chest. */
    public void onUnitDeath(Unit u) {
        super.onUnitDeath(u);
        drop(Item.findDrops(u.level, Data.instance.unitTypes[u.type]));
        // super removes the dead unit first, so a count of 0 means this was the room's last
        // monster.
        if (getEnemyCount() == 0)
            drop(Item.findChestLoot(u.level, Data.instance.unitTypes[u.type]));
    }
}
