package unnamed;

import static org.junit.Assert.*;
import static unnamed.Harness.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** New game, continue, purchases. */
public class NewGameTest {
    @BeforeClass
    public static void boot() throws Exception {
        start();
    }

    @After
    public void forgetPurchases() {
        GameData.purchases = 0;
    }

    @Test
    public void newGameWritesTheSlotAndOpensTheTutorial() {
        Game.setScene(new TitleScreen());
        Game.getStack().push(new HeroSelectScreen(0));
        keys(16);
        assertTrue(top() instanceof ClassInfoPanel);
        keys(64);
        assertNull(top());
        Game.getStack().push(new HeroSelectScreen(0));
        keys(16, 16);
        assertTrue(top() instanceof SaveSlotMenu);
        keys(2, 16);
        frames(1);
        assertTrue(Game.getScene() instanceof TutorialScene);
        assertEquals(0, GameData.findSlot(1));
        assertEquals(1, GameData.getSlotLevel(1));
        assertEquals(1, GameData.getSaveSlot());
    }

    @Test
    public void theOtherClassesNeedAnActivationThatTheBillingRefusesHere() throws Exception {
        Game.setScene(new TitleScreen());
        HeroSelectScreen list = new HeroSelectScreen(0);
        Game.getStack().push(list);
        keys(2, 16);
        assertTrue(top() instanceof ConfirmDialog);
        keys(64);
        assertSame(list, top());
        keys(16, 16);
        assertTrue(top() instanceof ItemPurchase);
        keys(16);
        for (int i = 0; i < 100 && top().getClass() != MessageDialog.class; i++)
            Thread.sleep(20);
        assertEquals(MessageDialog.class, top().getClass());
        assertFalse(Util.isPurchased((byte) 1));
        keys(16);
        assertTrue(top() instanceof ConfirmDialog);
    }

    @Test
    public void aPurchaseOpensTheSectionItGuards() {
        Game.setScene(new TitleScreen());
        CategoryMenu.openSection("Thi\u1ebft b\u1ecb c\u00e1 \u0111\u1ed9");
        assertTrue(top() instanceof ConfirmDialog);
        Util.setPurchased((byte) 0);
        frames(1);
        assertTrue(top() instanceof ShopScreen);
    }

    @Test
    public void continueRestartsAnUnfinishedTutorialAndLoadsAFinishedGame() throws Exception {
        newGame(2, new TitleScreen());
        Game.getStack().push(new StorageItem(0));
        keys(16);
        frames(1);
        assertTrue(Game.getScene() instanceof TutorialScene);
        GameData.room = 29;
        GameData.addGold(77);
        GameData.writeSave();
        GameData.init();          // a restart: the slots come back from the store
        GameData.openStore();
        assertEquals(2, GameData.findSlot(0));
        Game.setScene(new TitleScreen());
        Game.getStack().push(new StorageItem(0));
        keys(16);
        assertTrue(top() instanceof DifficultyMenu);
        keys(2, 16);
        assertEquals(MessageDialog.class, top().getClass());
        keys(16, 1, 16);
        assertSame(MapScene.getInstance(), Game.getScene());
        assertEquals(29, GameData.room);
        assertEquals(77, GameData.getGold());
        assertEquals(2, GameData.getHeroClass());
    }

    @Test
    public void higherDifficultiesOpenWithTheLevelBands() {
        newGame(0, new TitleScreen());
        assertEquals(0, GameData.getUnlockedDifficulty());
        GameData.getPlayer().addExp(300000);
        GameData.add(0);
        assertTrue(GameData.getHeroLevel() > 60);
        assertEquals(1, GameData.getUnlockedDifficulty());
    }

    @Test
    public void actionMenuWrapsAndOffersOnlyWhatIsNotBought() {
        Game.setScene(new TownScene());
        Game.getStack().push(new ActionMenu());
        keys(1, 16);
        assertTrue(top() instanceof ItemPurchase);
        keys(64, 2);
        Util.setPurchased((byte) 2);
        keys(16);
        assertEquals(MessageDialog.class, top().getClass());
        keys(16, 64);
        assertNull(top());
    }
}
