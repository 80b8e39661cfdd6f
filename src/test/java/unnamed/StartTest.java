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
        assertEquals(240, Game.getScreenWidth());
        assertEquals(320, Game.getScreenHeight());
        frames(30);
        assertTrue(Game.getScene() instanceof TitleScreen);
    }

    @Test
    public void titleMenuSkipsEntryTwoWrapsAndOpensItsScreens() {
        Game.setScene(new TitleScreen());
        keys(1);   // dismisses the prompt if it is still up
        frames(3);
        boolean saved = false;
        for (int i = 0; i < GameData.slotCount; i++)
            saved |= GameData.getSlotLevel(i) >= 0;
        keys(16);
        assertTrue(saved ? top() instanceof StorageItem : top() instanceof HeroSelectScreen);
        keys(64);
        assertNull(top());
        if (saved)
            keys(4);
        keys(8, 8, 16);       // 0 -> 1 -> 3
        assertTrue(top() instanceof SettingsScreen);
        keys(64, 4, 4, 4, 4); // 3 -> 1 -> 0 -> 6 -> 5
        keys(16);
        assertTrue(top() instanceof AboutScreen);
        keys(64);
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
        byte[] stored = javax.microedition.rms.RecordStore.openRecordStore("dkiii-set", false).getRecord(1);
        assertEquals(!on, stored[0] != 0);    // what a restart reads
        GameData.setMusic(false);
    }

    @Test
    public void pauseHoldsTheSceneUntilContinueAndCanGoToTheTitle() throws Exception {
        Game.setScene(new SplashScene());
        hide();
        assertEquals("PauseScreen", top().getClass().getSimpleName());
        frames(40);
        assertTrue(Game.getScene() instanceof SplashScene);
        keys(64);
        assertNull(top());
        hide();
        keys(2, 16);
        assertNull(top());
        assertTrue(Game.getScene() instanceof TitleScreen);
    }

    @Test
    public void keyCodesMapToTheGameBits() {
        assertEquals(1 << 18, game.mapKey('0'));
        assertEquals(1024, game.mapKey('2'));
        assertEquals(8192, game.mapKey('5'));
        assertEquals(65536, game.mapKey('8'));
        assertEquals(1, game.mapKey(-1));
        assertEquals(16, game.mapKey(-5));
        assertEquals(32, game.mapKey(-6));
        assertEquals(64, game.mapKey(-7));
    }

    @Test
    public void theStackDrawsInOrderAndClosesClosableScreensOnOutsideTaps() {
        Game.setScene(new SceneBase());
        Screen bottom = new ActionMenu();
        Screen dialog = new MenuBase(new String[] {"a"});
        Game.getStack().push(bottom);
        Game.getStack().push(dialog);
        game.pointerPressed(1, 1);
        assertSame(bottom, top());
        game.pointerPressed(1, 1);
        assertSame(bottom, top());
        Game.getStack().replace(dialog);
        assertSame(dialog, top());
        Game.getStack().pushFirst(bottom);
        dialog.close();
        assertSame(bottom, top());
    }

    @Test
    public void settingASceneUnloadsTheOldOneAndLoadsStepsInOrder() {
        final StringBuffer log = new StringBuffer();
        class Recorder extends SceneBase {
            public void loadStep(int step) {
                log.append(step);
            }

            public void unload() {
                log.append('u');
            }
        }
        Game.setScene(new Recorder());
        Game.getStack().push(new AboutScreen());
        Game.setScene(new Recorder());
        assertEquals("123456789u123456789", log.toString());
        assertNull(top());
    }
}
