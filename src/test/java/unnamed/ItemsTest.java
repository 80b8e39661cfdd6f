/*
 * Exercises the item screens through their action menus. Each test starts from a new town game
 * with a fresh backpack and pushes the screen under test. It moves the selection with keys 1, 2
 * and 8 and opens a row's action with choose. Dialog text is read with message, which also closes
 * the dialog. Purchases made by a test are cleared afterwards, so later tests and classes start
 * without them.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Harness.*;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Every action of ItemActionScreen, from the screen that opens its row, and the rules under them. */
public class ItemsTest {
    private ItemGrid bag;

    @BeforeClass
    public static void boot() throws Exception {
        start();
    }

    @Before
    public void freshGame() {
        newGame(0, new TownScene());
        bag = GameData.getInventory();
    }

    @After
    public void reset() {
        // Purchases live in the shared store, so without this they would leak into later tests.
        forgetPurchases();
    }

    /** Fire on the selected item, then the menu's row-th label. */
    private static void choose(int row) {
        keys(16);
        assertTrue(top() instanceof ItemActionScreen);
        for (int i = 0; i < row; i++)
            keys(2);
        keys(16);
    }

    private static String message() {
        // The class must match exactly, so a Tooltip or any other subclass fails here.
        assertEquals(MessageDialog.class, top().getClass());
        String[] lines = ((MessageDialog) top()).lines;
        String text = "";
        // Each line is followed by one space, which is why the expected texts end in a space.
        for (int i = 0; i < lines.length; i++)
            text += lines[i] + " ";
        // Fire closes the dialog, so the next step starts from the screen below.
        keys(16);
        return text;
    }

    @Test
    public void theBackpackShowsEquipsAndDisposes() {
        bag.add(new SkillItem(1));
        bag.add(new SkillItem(2));
        bag.add(new SkillItem(9));
        int atk = GameData.getRoster().atk;
        Game.getStack().push(new BagScreen());
        // Row 0 shows the item's tooltip, which the next fire closes.
        choose(0);
        assertTrue(top() instanceof Tooltip);
        keys(16);
        // Row 1 equips the first item: it leaves backpack slot 0 and raises atk.
        choose(1);
        assertEquals(1, GameData.getRoster().equipment.get(0).getTypeId());
        assertTrue(bag.get(0).isEmpty());
        assertTrue(GameData.getRoster().atk > atk);
        // Key 8 moves to the next cell, and that item's equip row answers with a message.
        keys(8);
        choose(1);
        assertTrue(message().indexOf("C\u00f3 th\u1ec3 kh\u00f4ng") >= 0);
        keys(8);
        // The third item's equip row gives a different message. Row 2 then disposes of the item,
        // which empties slot 2.
        choose(1);
        assertTrue(message().indexOf("C\u1ea7n Lv") >= 0);
        choose(2);
        assertTrue(message().startsWith("Lo\u1ea1i b\u1ecf"));
        assertTrue(bag.get(2).isEmpty());
    }

    @Test
    public void theShopSellsForGoldAndBuysBackpackItems() {
        Game.getStack().push(new ShopScreen("c\u1eeda h\u00e0ng", (byte) 2));
        // The first stock item is taken before buying so its price and type can be checked
        // afterwards.
        Item first = ((ShopScreen) top()).grid().getSelected();
        choose(1);
        assertEquals("\u00edt ti\u1ec1n h\u01a1n ", message());
        // Gold equal to the price is enough: the purchase leaves 0 gold and puts the item in slot
        // 0.
        GameData.addGold(first.getPrice());
        choose(1);
        assertTrue(message().startsWith("Mua"));
        assertEquals(0, GameData.getGold());
        assertEquals(first.getTypeId(), bag.get(0).getTypeId());
        // Two down-steps reach the bought item in the backpack, where row 1 sells it for its sell
        // value.
        keys(2, 2);
        choose(1);
        assertTrue(message().startsWith("B\u00e1n"));
        assertEquals(first.getSellValue(), GameData.getGold());
        assertTrue(bag.get(0).isEmpty());
        // Adding one item per slot fills the backpack, so the next buy is refused.
        for (int i = 0; i < bag.size(); i++)
            bag.add(first);
        // The selection goes back up to the stock, with enough gold that only space is missing.
        keys(1, 1);
        GameData.addGold(first.getPrice());
        choose(1);
        assertEquals("ba l\u00f4 \u0111\u1ea7y ", message());
    }

    @Test
    public void storageTakesItemsFromTheBackpackAndGivesThemBack() {
        bag.add(new SkillItem(5));
        Game.getStack().push(new ShopScreen("Thi\u1ebft b\u1ecb l\u01b0u tr\u1eef", (byte) 0));
        // Four steps down go from the storage grid to the backpack, and four steps up return.
        keys(2, 2, 2, 2);
        choose(1);
        assertTrue(bag.get(0).isEmpty());
        assertEquals(5, GameData.getStorage().get(0).getTypeId());
        keys(1, 1, 1, 1);
        choose(1);
        assertEquals(5, bag.get(0).getTypeId());
        assertTrue(GameData.getStorage().get(0).isEmpty());
    }

    @Test
    public void enhancingPaysAndRaisesTheItemStepByStep() {
        bag.add(new SkillItem(1));
        GameData.getRoster().equipItem(bag.get(0));
        Item sword = GameData.getRoster().equipment.get(0);
        int atk = GameData.getRoster().atk;
        Game.getStack().push(new EquipmentMenu("T\u0103ng c\u01b0\u1eddng", (byte) 0));
        // With no gold, the enhance row is refused.
        choose(1);
        assertEquals("\u00edt ti\u1ec1n h\u01a1n ", message());
        // One base value pays for +1 and leaves 0 gold.
        GameData.addGold(sword.getBaseValue());
        choose(1);
        assertEquals(0, GameData.getGold());
        assertEquals("G\u01b0\u01a1m s\u1eaft +1", sword.getDisplayName());
        assertTrue(GameData.getRoster().atk > atk);
        GameData.addGold(sword.getBaseValue() * 5);
        // Row 2 enhances repeatedly as a DelayedAction. 64 frames run it up to +4, and 50 of the
        // five base values remain.
        choose(2);
        assertTrue(top() instanceof DelayedAction);
        frames(8 * 8);
        assertEquals("G\u01b0\u01a1m s\u1eaft +4", sword.getDisplayName());
        assertEquals(50, GameData.getGold());
        assertFalse(top() instanceof DelayedAction);
    }

    @Test
    public void bettingBuysTheStockItemWithARolledQuality() {
        // Purchase 0 unlocks the betting section that its label opens.
        Util.setPurchased((byte) 0);
        CategoryMenu.openSection("Thi\u1ebft b\u1ecb c\u00e1 \u0111\u1ed9");
        ShopScreen shop = (ShopScreen) top();
        Item stock = shop.grid().getSelected();
        int type = stock.getTypeId();
        // Gold equal to the play cost is spent in full.
        GameData.addGold(stock.getPlayCost());
        MathUtil.rng.setSeed(1);              // this seed rolls quality 5
        choose(1);
        assertEquals(0, GameData.getGold());
        assertEquals(type, bag.get(0).getTypeId());
        // Quality 5 shows as Stage.colors[4], and the stock item is gone after the bet.
        assertEquals(Stage.colors[4], bag.get(0).getColor());
        assertTrue(stock.isEmpty());
    }

    @Test
    public void consumablesOpenTheWayToTownMoveToARoomAndHealByThemselves() {
        // The player gets one scroll and one angel; the HP bottle comes later.
        GameData.giveItem(1, 1);
        GameData.giveItem(2, 1);
        Game.setScene(new TutorialScene());
        Game.getStack().push(new UseItemScreen("S\u1eed d\u1ee5ng"));
        // In the tutorial the scroll is refused, and the message is then closed.
        keys(2, 16);
        message();
        GameData.room = 3;
        Game.setScene(MapScene.getInstance());
        Game.getStack().push(new UseItemScreen("S\u1eed d\u1ee5ng"));
        keys(2, 2, 16, 64);                   // back out of the room picker: the angel stays
        assertEquals(1, GameData.getConsumable(2).getValue());
        Game.getStack().push(new UseItemScreen("S\u1eed d\u1ee5ng"));
        // Fire opens the picker, 8 steps to the next room and fire confirms. This moves to room 2
        // and spends the angel.
        keys(2, 2, 16, 8, 16);
        assertEquals(2, GameData.room);
        Game.getStack().push(new UseItemScreen("S\u1eed d\u1ee5ng"));
        // The scroll then leads to the town and is spent.
        keys(2, 16);
        assertTrue(Game.getScene() instanceof TownScene);
        assertEquals(0, GameData.getConsumable(1).getValue());
        assertEquals(0, GameData.getConsumable(2).getValue());
        GameData.giveItem(0, 2);
        Unit hero = ((GameScene) Game.getScene()).getHeroUnit();
        // At 30 percent hp the bottle is not used. At 10 hp one bottle heals by durations[0], and
        // one of the two remains.
        hero.setHp(hero.getMaxHp() * 3 / 10);
        frames(1);
        assertEquals(hero.getMaxHp() * 3 / 10, hero.hp);
        hero.setHp(10);
        frames(1);
        assertEquals(10 + Consumable.durations[0], hero.hp);
        assertEquals(1, GameData.getConsumable(0).getValue());
    }

    @Test
    public void integrationNeedsAllSevenIngredientsInTheBackpackAndGivesTheTarget() {
        // Types 13 to 19 are the seven ingredients.
        for (int i = 0; i < 7; i++)
            bag.add(new SkillItem(13 + i));
        Game.getStack().push(new IntegrationScreen());
        keys(2, 2);                           // the grid, on "S\u1eaft"
        // Disposing of one ingredient leaves six, so the merge below is refused.
        choose(2);
        assertTrue(message().startsWith("Lo\u1ea1i b\u1ecf"));
        keys(1, 1, 16, 2, 16);                // the target's "K\u1ebft h\u1ee3p"
        assertTrue(message().startsWith("Thi\u1ebfu"));
        // Adding a type 13 item makes the merge succeed, leaving only the target, type 9, in slot
        // 0.
        bag.add(new SkillItem(13));
        keys(16, 2, 16);
        assertTrue(message().startsWith("Nh\u1eadn"));
        assertEquals(9, bag.get(0).getTypeId());
        for (int i = 1; i < bag.size(); i++)
            assertTrue(bag.get(i).isEmpty());
    }

    @Test
    public void stockListsKeepToTheClassAndTheDifficultyBand() {
        // The stock list counts are checked at difficulty 0. At difficulty 1 the given band yields
        // no items, and difficulty 0 is then restored.
        assertEquals(5, Item.findItemsByFlag(-9, 11, 0).size());
        assertEquals(2, Item.findItemsByFlag(-9, 2, 2).size());
        assertEquals(5, Item.findItemsByMask(1).size());
        GameData.setDifficulty(1);
        assertEquals(0, Item.findItemsByFlag(0, 200, 0).size());
        GameData.setDifficulty(0);
    }
}
