/*
 * Walks the map rooms, the town and the battlefield through the game's own scenes, and checks item
 * drops and stage pools directly. enter switches rooms through GameData.room and the one MapScene.
 * use finds a named map object by moving the hero over a grid and pressing fire. Tests here set
 * purchases and difficulty, so each one is followed by forgetting purchases and returning
 * difficulty to 0.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Harness.*;

import java.util.Vector;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Map rooms and progress, the town's people, the battlefield, and drops, pools and spawns. */
public class WorldTest {
    @BeforeClass
    public static void boot() throws Exception {
        start();
    }

    @After
    public void reset() {
        forgetPurchases();
        GameData.setDifficulty(0);
    }

    /**
     * The room is written before the scene switch, and the same MapScene instance serves every
     * room.
     */
    private static void enter(int room) {
        GameData.room = room;
        Game.setScene(MapScene.getInstance());
    }

    /** Puts the hero at the first map object named name (with that extra, if not -2) and presses fire. */
    private static void use(String name, int extra) {
        GameScene s = (GameScene) Game.getScene();
        // x covers the whole map width but z only 200 to 300, both in steps of 4, so an object
        // outside that z band is never found and the test fails.
        for (int x = 0; x < s.getMap().getWidth(); x += 4) {
            for (int z = 200; z <= 300; z += 4) {
                s.getHeroUnit().setPosition(x, 0, z);
                ListEntry e = s.getMap().near(s.getHeroUnit());
                // The first match wins, and an extra of -2 accepts any value, so use("door_arrow",
                // -2) takes whichever door comes first.
                if (e != null && e.getName().equals(name) && (extra == -2 || e.extra == extra)) {
                    keys(16);
                    return;
                }
            }
        }
        fail("no " + name);
    }

    @Test
    public void roomsAdvanceTheProgressWithItsRewardsAndItsLockedDoor() {
        newGame(0, new TownScene());
        enter(4);
        // Room 4 gives progress level 1. Room 5 gives level 2 along with 10 of consumable 0 and a
        // MessageDialog.
        assertEquals(1, GameData.getProgress().getLevel());
        enter(5);
        assertEquals(2, GameData.getProgress().getLevel());
        assertEquals(10, GameData.getConsumable(0).getValue());
        assertEquals(MessageDialog.class, top().getClass());
        enter(2);
        assertTrue(GameData.getInventory().has(0));
        // Rooms 1 then 30 bring progress to 5 while room 6 stays locked.
        enter(1);
        enter(30);
        assertEquals(5, GameData.getProgress().getLevel());
        assertFalse(GameData.getProgress().isUnlocked(6));
        enter(5);
        assertEquals(3, ((GameScene) Game.getScene()).getEnemyCount());   // the last visit's are gone
        // The door with extra 6 first shows a refusal and keeps the hero in room 5. Only after
        // purchase 2 is set does it lead to room 6, and the door with extra 5 leads back.
        use("door_arrow", 6);
        assertEquals(MessageDialog.class, top().getClass());
        assertEquals(5, GameData.room);
        keys(16);
        Util.setPurchased((byte) 2);
        use("door_arrow", 6);
        assertEquals(6, GameData.room);
        use("door_arrow", 5);
        assertEquals(5, GameData.room);
    }

    @Test
    public void aMapDoorLeadsToTheTownWhosePeopleOpenTheServices() {
        newGame(0, new TownScene());
        enter(3);
        use("door_arrow", -1);
        assertTrue(Game.getScene() instanceof TownScene);
        // The town's CJ_men with extras 1, 4 and 3 open a CategoryMenu, an ActionMenu and, after
        // one more key, a LevelSelectScreen.
        use("CJ_men", 1);
        assertTrue(top() instanceof CategoryMenu);
        keys(16);                             // "Cửa hàng"
        assertTrue(top() instanceof ShopScreen);
        keys(64);
        use("CJ_men", 4);
        assertTrue(top() instanceof ActionMenu);
        keys(64);
        use("CJ_men", 3);
        keys(16);
        assertTrue(top() instanceof LevelSelectScreen);
        game.pointerPressed(5, 5);            // a tap outside closes it
        assertNull(top());
        use("door_arrow", -2);
        // The door back returns to the same MapScene, still on room 3.
        assertSame(MapScene.getInstance(), Game.getScene());
        assertEquals(3, GameData.room);
    }

    @Test
    public void theBattlefieldNeedsItsRatingAndIsWonWhenItsPoolIsSpent() {
        newGame(3, new TownScene());
        Game.getStack().push(new LevelSelectScreen(0));
        game.pointerPressed(10, 310);         // a tap on its soft-key label "X\u00e1c \u0111\u1ecbnh"
        // Below hero level 10 the confirm is refused. The loop below raises the hero to 10 so that
        // the next tap is accepted.
        assertEquals(MessageDialog.class, top().getClass());
        keys(16);
        while (GameData.getHeroLevel() < 10)
            GameData.getRoster().addExp(GameData.getRoster().getLevelUpExp());
        // y = 48 + 27 + 32 = 107 lands on the first row, which is already selected, so one tap
        // confirms it.
        game.pointerPressed(120, 48 + 27 + 32);   // a tap on the selected first row confirms it
        assertTrue(top() instanceof BattlefieldScreen);
        // One frame turns the BattlefieldScreen into the Stage scene, with a CutsceneScreen on
        // top.
        frames(1);
        Stage stage = (Stage) Game.getScene();
        assertTrue(top() instanceof CutsceneScreen);
        keys(16);
        // Each round freezes enemy 0 and puts the hero 20 to its left, facing direction 1 and
        // refilled. It then attacks, runs 4 frames and dismisses any screen that opened. The loop
        // ends when the scene becomes the TownScene, and the cap of 2000 keeps a stuck battle from
        // hanging the test. Every enemy seen must be level 10 to 19.
        for (int n = 0; n < 2000 && Game.getScene() == stage; n++) {
            Unit e = stage.getEnemy(0);
            assertTrue(e.level >= 10 && e.level <= 19);
            e.setFrozen(true);
            stage.getHeroUnit().setPosition(e.x - 20, 0, e.z);
            stage.getHeroUnit().setDirection(1);
            stage.getHeroUnit().refill();
            keys(16);
            frames(4);
            if (top() != null)
                keys(16);
        }
        assertTrue(Game.getScene() instanceof TownScene);
    }

    @Test
    public void dropsRollOnceForTheWholeListWithinTheDifficultyBand() {
        newGame(0, new TownScene());
        int found = 0;
        // The fixed seed makes the 1000 rolls repeat. Each call gives nothing or all 11 drops, and
        // 250 to 350 hits means a rate near 30 percent.
        MathUtil.rng.setSeed(7);
        for (int i = 0; i < 1000; i++) {
            Vector v = Item.findDrops(5, 0);
            assertTrue(v.isEmpty() || v.size() == 11);
            if (!v.isEmpty())
                found++;
        }
        assertTrue(found > 250 && found < 350);
        // At difficulty 1, the call with 3 yields nothing in all 100 tries.
        GameData.setDifficulty(1);
        for (int i = 0; i < 100; i++)
            assertTrue(Item.findDrops(5, 3).isEmpty());
        GameData.setDifficulty(0);
        // Chest loot for 10 and 3 holds 12 items, and the first and last share a color.
        Vector chest = Item.findChestLoot(10, 3);
        assertEquals(12, chest.size());
        assertEquals(((Item) chest.elementAt(0)).getColor(), ((Item) chest.elementAt(11)).getColor());
    }

    @Test
    public void stagePoolsDrawEachIdOnceAndSpawnInTheDifficultysLevels() {
        Stage stage = new Stage(0);
        int sum = 0;
        for (int i = 0; i < 3; i++)
            sum += stage.drawPoolId();
        assertEquals(39 + 40 + 41, sum);
        assertEquals(-1, stage.drawPoolId());
        GameData.setDifficulty(2);
        Stage last = new Stage(4);
        for (int i = 0; i < 50; i++) {
            // At difficulty 2, stage 4's randomSpawnX stays within 170 to 180, and 180 is its
            // getSpawnMax.
            int level = last.randomSpawnX();
            assertTrue(level >= 170 && level <= 180);
        }
        assertEquals(180, last.getSpawnMax());
    }
}
