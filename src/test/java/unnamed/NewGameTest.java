/*
 * Covers starting a game from the title, continuing a saved one, and the purchase gates, all
 * through key presses on the shared Harness game. Tests push screens directly over the title scene
 * and follow the stack. The save test rebuilds GameData from the in-memory store, as a restart
 * would. Purchases are cleared after each test.
 */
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
    public void reset() {
        forgetPurchases();
    }

    @Test
    public void newGameWritesTheSlotAndOpensTheTutorial() {
        Game.setScene(new TitleScreen());
        Game.getStack().push(new HeroSelectScreen(0));
        // Fire on the first class opens its info panel, and back returns to the list.
        keys(16);
        assertTrue(top() instanceof ClassInfoPanel);
        keys(64);
        assertTrue(top() instanceof HeroSelectScreen);
        // Two fires go through to the save slot menu. Down and fire pick slot 1, and one frame
        // lets the scene change.
        keys(16, 16);
        assertTrue(top() instanceof SaveSlotMenu);
        keys(2, 16);
        frames(1);
        assertTrue(Game.getScene() instanceof TutorialScene);
        // Slot 1 now holds class 0 at level 1 and is the current slot.
        assertEquals(0, GameData.getSlotClass(1));
        assertEquals(1, GameData.getSlotLevel(1));
        assertEquals(1, GameData.getSaveSlot());
    }

    @Test
    public void theOtherClassesNeedAnActivationThatTheBillingRefusesHere() throws Exception {
        Game.setScene(new TitleScreen());
        HeroSelectScreen list = new HeroSelectScreen(0);
        Game.getStack().push(list);
        // The second class asks for confirmation, and back leaves the list on top.
        keys(2, 16);
        assertTrue(top() instanceof ConfirmDialog);
        keys(64);
        assertSame(list, top());
        keys(16, 16);
        // Confirming leads to the purchase screen, and fire sends the request.
        assertTrue(top() instanceof ItemPurchase);
        keys(16);
        // The billing answer arrives after the frame, so the test polls up to 100 times at 20 ms,
        // about two seconds.
        for (int i = 0; i < 100 && top().getClass() != MessageDialog.class; i++)
            Thread.sleep(20);
        assertEquals(MessageDialog.class, top().getClass());
        // The refusal leaves bit 1 clear, and closing the message shows the confirmation again.
        assertFalse(Util.isPurchased((byte) 1));
        keys(16);
        assertTrue(top() instanceof ConfirmDialog);
    }

    @Test
    public void aPurchaseOpensTheSectionItGuards() {
        Game.setScene(new TitleScreen());
        CategoryMenu.openSection("Thi\u1ebft b\u1ecb c\u00e1 \u0111\u1ed9");
        // Without purchase 0 the section asks first; once it is bought, the shop is open a frame
        // later.
        assertTrue(top() instanceof ConfirmDialog);
        Util.setPurchased((byte) 0);
        frames(1);
        assertTrue(top() instanceof ShopScreen);
    }

    /** The one save round trip: every part of the record, saved from the in-game menu. */
    @Test
    public void continueRestartsAnUnfinishedTutorialAndLoadsTheWholeGameTheMenuSaved() throws Exception {
        newGame(2, new TitleScreen());
        // Slot 0 holds an unfinished tutorial, so continuing restarts it.
        Game.getStack().push(new StorageItem(0));
        keys(16);
        frames(1);
        assertTrue(Game.getScene() instanceof TutorialScene);
        Game.setScene(new TownScene());
        GameData.room = 29;
        GameData.addGold(77);
        Roster r = GameData.getRoster();
        // Level-up exp plus 5 gives level 2 with 5 exp left. Level 2 brings 2 skill points and 2
        // bonus points, and spending one of each leaves 1 and 1.
        r.addExp(r.getLevelUpExp() + 5);
        r.spendPoint(3);
        r.learnSkill(r.getHero(1));
        r.assignSlot(2, (byte) 1);
        r.equipItem(new SkillItem(3));
        SkillItem ring = new SkillItem(8);
        // The ring's extra and onUse state must survive the save: it comes back as +1 in
        // Stage.colors[4].
        ring.setExtra(5);
        ring.onUse();
        GameData.getInventory().add(ring);
        GameData.getStorage().add(new SkillItem(5));
        GameData.giveItem(2, 3);
        GameData.getProgress().advance();
        keys(64, 2, 2, 2, 16);    // the menu's "L\u01b0u tr\u00f2 ch\u01a1i"
        assertEquals(MessageDialog.class, top().getClass());
        GameData.init();          // a restart: the slots come back from the store
        GameData.openStore();
        assertEquals(2, GameData.getSlotClass(0));
        Game.setScene(new TitleScreen());
        Game.getStack().push(new StorageItem(0));
        keys(16);
        // With progress advanced, continuing asks for a difficulty first.
        assertTrue(top() instanceof DifficultyMenu);
        keys(2, 16);
        assertEquals(MessageDialog.class, top().getClass());
        // Closing the message, one step up and fire load the game onto the map.
        keys(16, 1, 16);
        assertSame(MapScene.getInstance(), Game.getScene());
        r = GameData.getRoster();
        assertEquals(2, GameData.getHeroClass());
        assertEquals(29, GameData.room);
        assertEquals(77, GameData.getGold());
        assertEquals(2, r.getLevel());
        assertEquals(5, r.getExp());
        assertEquals(1, r.getSkillPoints());
        assertEquals(1, r.getBonusPoints());
        assertEquals(1, r.attrs[3]);
        assertEquals(1, r.getHero(1).getLevel());
        assertSame(r.getHero(1), r.getShortcut(2));
        assertEquals(3, r.equipment.get(0).getTypeId());
        Item back = GameData.getInventory().get(0);
        assertEquals("Nh\u1eabn \u0111\u1ed3ng +1", back.getDisplayName());
        assertEquals(Stage.colors[4], back.getColor());
        assertEquals(5, GameData.getStorage().get(0).getTypeId());
        assertEquals(3, GameData.getConsumable(2).getValue());
        assertEquals(1, GameData.getProgress().getLevel());
    }

    @Test
    public void actionMenuWrapsAndOffersOnlyWhatIsNotBought() {
        Game.setScene(new TownScene());
        Game.getStack().push(new ActionMenu());
        // Up from the first entry wraps to the last one, the purchase screen.
        keys(1, 16);
        assertTrue(top() instanceof ItemPurchase);
        keys(64, 2);
        // Once id 2 is bought, its entry answers with a message instead of the purchase screen.
        Util.setPurchased((byte) 2);
        keys(16);
        assertEquals(MessageDialog.class, top().getClass());
        keys(16, 64);
        // Closing both screens leaves the stack empty.
        assertNull(top());
    }
}
