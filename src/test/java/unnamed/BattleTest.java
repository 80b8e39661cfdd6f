/*
 * Drives the tutorial, the in-game menu and the combat rules through the shared Harness game. Each
 * test starts a fresh game in a chosen scene, feeds game key codes or canvas key codes, advances
 * frames, and checks the scene, the screen stack and unit state. The game is started once and kept
 * between tests, which is why every test calls newGame first.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Harness.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** The tutorial, the in-game menu, and the battle rules under them. */
public class BattleTest {
    @BeforeClass
    public static void boot() throws Exception {
        start();
    }

    private static void pressTimes(int key, int times) {
        for (int i = 0; i < times; i++)
            keys(key);
    }

    @Test
    public void theTutorialRunsFromItsDrillsToTheMap() throws Exception {
        // The tutorial opens with four enemies, which the loop below must clear.
        newGame(1, new TutorialScene());
        GameScene t = (GameScene) Game.getScene();
        assertEquals(4, t.getEnemyCount());
        keys(16);                             // the intro dialog: the drills begin
        int[] drill = {1024, 65536, 4096, 16384, 8192};
        for (int i = 0; i < drill.length; i++)
            pressTimes(drill[i], 8);
        assertEquals(0, t.getMap().camX);
        // press goes through the canvas with a MIDP key code, unlike keys.
        press('0');                           // skill 0, now active
        assertEquals(2, t.getHeroUnit().getAction());
        frames(8);
        assertEquals(2, GameData.getHeroLevel());
        assertEquals(2, GameData.getRoster().getSkillPoints());
        assertEquals(2, GameData.getRoster().getBonusPoints());
        keys(16, 64);                         // the menu hint, then the menu
        assertTrue(top() instanceof MainMenu);
        keys(64, 16);                         // close the menu and the fight dialog
        Thread.sleep(2100);
        frames(1);
        // Each round places the hero 20 pixels left of the first enemy, facing right. dx = 20 lies
        // within the plain reach of 40 and the depths match, so every strike lands. The 400-round
        // cap ends the loop if the fight never finishes.
        for (int n = 0; n < 400 && t.getEnemyCount() > 0; n++) {
            Unit e = t.getEnemy(0);
            t.getHeroUnit().setPosition(e.x - 20, 0, e.z);
            t.getHeroUnit().setDirection(1);
            keys(16);
            frames(4);
        }
        assertSame(MapScene.getInstance(), Game.getScene());
        assertEquals(3, GameData.room);
    }

    @Test
    public void theMenusSystemEntryGoesBackToTheTitle() {
        newGame(0, new TownScene());
        keys(64, 1, 16);                      // the menu, then "H\u1ec7 th\u1ed1ng"
        assertTrue(top() instanceof MainMenu);
        keys(2, 2, 16);
        assertTrue(Game.getScene() instanceof TitleScreen);
    }

    @Test
    public void hitsTakeHpAndAKillGivesExpWhileTheHerosDeathEndsTheGame() {
        newGame(0, new TownScene());
        GameScene s = (GameScene) Game.getScene();
        Unit e = Unit.create(s, (byte) 4, 1, 100, 0, 240);
        s.addEnemy(e);
        e.damage(10);
        // damage does not apply defense, so exactly 10 hp are lost.
        assertEquals(e.getMaxHp() - 10, e.hp);
        e.damage(1000);
        // The killing blow removes the enemy, and its exp is credited to the roster.
        assertEquals(0, s.getEnemyCount());
        assertEquals(e.getExp(), GameData.getRoster().getExp());
        s.getHeroUnit().damage(100000);
        assertTrue(Game.getScene() instanceof TitleScreen);
    }

    @Test
    public void enemiesWalkToTheHeroAndStrikeUnlessFrozen() {
        newGame(0, new TownScene());
        GameScene s = (GameScene) Game.getScene();
        Unit hero = s.getHeroUnit();
        // From 100 pixels away the enemy needs 34 frames to come within 32, so 60 frames leave
        // time for a strike. Every hit takes at least 1 hp.
        Unit e = Unit.create(s, (byte) 6, 5, hero.x + 100, 0, hero.z);
        s.addEnemy(e);
        e.setFrozen(true);
        frames(20);
        // After 20 frames frozen, the enemy has not moved.
        assertEquals(hero.x + 100, e.x);
        e.setFrozen(false);
        frames(60);
        assertTrue(hero.hp < hero.getMaxHp());
    }

    @Test
    public void aLevelUpNeedsTheWholeAmount() {
        newGame(0, new TownScene());
        Roster r = GameData.getRoster();
        // One exp short keeps level 1; the exact amount levels up and leaves 0 exp over.
        r.addExp(r.getLevelUpExp() - 1);
        assertEquals(1, r.getLevel());
        r.addExp(1);
        assertEquals(2, r.getLevel());
        assertEquals(0, r.getExp());
    }

    @Test
    public void theCameraFollowsTheHeroWithinTheViewWidth() {
        newGame(0, new TownScene());
        GameScene s = (GameScene) Game.getScene();
        s.getHeroUnit().setPosition(470, 0, 240);
        frames(1);
        // At x 470 the camera stops at the map width of 480 minus the screen width of 240.
        assertEquals(480 - 240, s.getMap().camX);
        s.getHeroUnit().setPosition(200, 0, 240);
        frames(1);
        // At x 200 the camera centres the hero: 200 - 120 = 80.
        assertEquals(80, s.getMap().camX);
        s.getHeroUnit().setPosition(20, 0, 240);
        frames(1);
        // Near the left edge the camera stops at 0.
        assertEquals(0, s.getMap().camX);
    }

    @Test
    public void dialogsQueueAndCloseOneAfterAnother() {
        newGame(0, new TownScene());
        GameScene s = (GameScene) Game.getScene();
        int x = s.getHeroUnit().x;
        s.queueDialog(new DialogBox("a", "b", (byte) 0));
        s.queueDialog(new DialogBox("c", "d", (byte) 0));
        keys(64, 16, 8);                      // back neither closes a dialog nor opens the menu
        assertNull(top());
        assertEquals(x, s.getHeroUnit().x);      // the second dialog took the key
        keys(16, 8);
        // Once both dialogs are gone, key 8 moves the hero 4 pixels.
        assertEquals(x + 4, s.getHeroUnit().x);
    }
}
