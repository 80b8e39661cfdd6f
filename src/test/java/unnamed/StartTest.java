/*
 * Boots the harness once, then checks startup, the title menu under key presses and taps, the
 * music setting's persistence and pausing. All tests share one Game and its screen stack, so each
 * sets its own scene or pushes its own screen first.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Harness.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** Start, title menu, pause, and the engine rules under them. */
public class StartTest {
    @BeforeClass
    public static void boot() throws Exception {
        start();
    }

    @Test
    public void startsWithTheSplashThenTheTitleScreen() {
        Game.setScene(new SplashScene());
        // The screen is 240 wide and 320 high, and 30 frames are enough for the splash to hand
        // over to the TitleScreen.
        assertEquals(240, Game.getScreenWidth());
        assertEquals(320, Game.getScreenHeight());
        frames(30);
        assertTrue(Game.getScene() instanceof TitleScreen);
    }

    /** Keys as the phone sends them: arrows -1 to -5, soft keys -6 and -7, digits. */
    @Test
    public void titleMenuSkipsEntryTwoWrapsAndOpensItsScreens() throws Exception {
        Game.setScene(new TitleScreen());
        press(-1);              // dismisses the prompt if it is still up
        frames(3);
        // A saved level in any slot decides what the first menu entry opens: a StorageItem with a
        // save, a HeroSelectScreen without.
        boolean saved = false;
        for (int i = 0; i < GameData.slotCount; i++)
            saved |= GameData.getSlotLevel(i) >= 0;
        press(-5);
        assertTrue(saved ? top() instanceof StorageItem : top() instanceof HeroSelectScreen);
        press(-7);
        assertNull(top());
        if (saved)
            press('4');
        press('6', -4, '5');    // 0 -> 1 -> 3
        assertTrue(top() instanceof SettingsScreen);
        press(-7, -3, '4', -3, '4'); // 3 -> 1 -> 0 -> 6 -> 5
        press(-6);
        assertTrue(top() instanceof AboutScreen);
        press(-7);
        // The first tap at y = 136 + 3 * 24 = 208 opens nothing. A second tap on the same point
        // opens the SettingsScreen, which the key path reached as entry 3.
        game.pointerPressed(120, 136 + 3 * 24);
        assertNull(top());
        game.pointerPressed(120, 136 + 3 * 24);
        assertTrue(top() instanceof SettingsScreen);
    }

    @Test
    public void settingsSwitchMusicAndKeepIt() throws Exception {
        boolean on = GameData.isMusicOn();
        Game.getStack().push(new SettingsScreen());
        keys(16, 64);
        assertEquals(!on, GameData.isMusicOn());
        // Record 1 of the "dkiii-set" store keeps the flag in its first byte, nonzero for on.
        byte[] stored = javax.microedition.rms.RecordStore.openRecordStore("dkiii-set", false).getRecord(1);
        assertEquals(!on, stored[0] != 0);    // what a restart reads
        // Music is left off for the tests that follow.
        GameData.setMusic(false);
    }

    @Test
    public void aPauseHoldsTheBattleUntilContinueAndCanGoToTheTitle() throws Exception {
        newGame(0, new TownScene());
        GameScene s = (GameScene) Game.getScene();
        // The enemy stands 150 to the hero's right on the same z, so any movement shows as a
        // change of x.
        Unit e = Unit.create(s, (byte) 6, 5, s.getHeroUnit().x + 150, 0, s.getHeroUnit().z);
        s.addEnemy(e);
        hide();
        assertEquals("PauseScreen", top().getClass().getSimpleName());
        // Paused, 20 frames must leave the enemy in place; after continuing, 20 frames must bring
        // it closer.
        frames(20);
        assertEquals(s.getHeroUnit().x + 150, e.x);
        keys(16);
        assertNull(top());
        frames(20);
        assertTrue(e.x < s.getHeroUnit().x + 150);
        hide();
        // From a second pause, 2 then 16 empties the stack and returns to the TitleScreen.
        keys(2, 16);
        assertNull(top());
        assertTrue(Game.getScene() instanceof TitleScreen);
    }
}
