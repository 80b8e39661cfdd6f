/*
 * A pop-up action menu for a single Item. The constructor chooses one row of actionLabels by
 * index. activate closes the menu and then branches on the selected label text. Each branch works
 * on the shared target and on GameData state: gold, inventory, storage, roster and the save.
 * Labels are compared with ==, so a branch matches only when getSelectedLabel returns the same
 * interned literal that is stored in actionLabels.
 */
package unnamed;

public class ItemActionScreen extends MenuBase
{
    /* all the possible actions */
    private static String[][] actionLabels = {
       { "Chi ti\u1ebft", "Thi\u1ebft b\u1ecb", "lo\u1ea1i b\u1ecf", "tr\u1edf l\u1ea1i" },
       { "Chi ti\u1ebft", "tr\u1edf l\u1ea1i" },
       { "Chi ti\u1ebft", "mua", "tr\u1edf l\u1ea1i" },
       { "Chi ti\u1ebft", "b\u00e1n", "Thi\u1ebft b\u1ecb", "tr\u1edf l\u1ea1i" },
       { "Chi ti\u1ebft", "T\u0103ng c\u01b0\u1eddng", "T\u0103ng c\u01b0\u1eddng max", "tr\u1edf l\u1ea1i" },
       { "Chi ti\u1ebft", "tr\u1edf l\u1ea1i" },
       { "Chi ti\u1ebft", "L\u01b0u tr\u1eef", "lo\u1ea1i b\u1ecf", "tr\u1edf l\u1ea1i" },
       { "Chi ti\u1ebft", "H\u1ee7y b\u1ecf", "lo\u1ea1i b\u1ecf", "tr\u1edf l\u1ea1i" },
       { "Chi ti\u1ebft", "ch\u01a1i game", "tr\u1edf l\u1ea1i" },
       { "Chi ti\u1ebft", "Thi\u1ebft b\u1ecb", "tr\u1edf l\u1ea1i" },
       { "Chi ti\u1ebft", "T\u0103ng c\u01b0\u1eddng", "T\u0103ng c\u01b0\u1eddng max", "Thi\u1ebft b\u1ecb", "tr\u1edf l\u1ea1i" },
       { "Chi ti\u1ebft", "K\u1ebft h\u1ee3p", "tr\u1edf l\u1ea1i" },
    };
    
    /* action ids per menu */
    private static byte[][] actionIds = {
       { 7, 9, 10, 11 },
       { 7, 11 },
       null,
       null,
       null,
       null,
       null,
       null,
       null,
       null,
       null,
       null,
    };
    
    /**
     * The item every action works on; dispose, sell and play clear it, and buy re-initialises it.
     */
    private Item target;
    
    /**
     * index selects a row of actionLabels from 0 to 11, and that row becomes the menu's entries.
     */
    public ItemActionScreen(int index, Item target)
    {
        super(actionLabels[index]);
        this.target = target;
    }
    
    public void activate()
    {
        // With nothing selected the menu stays open and nothing changes.
        if (!hasSelection())
            return;
        
        // The menu is closed before any branch runs, so the early returns for too little gold
        // still leave it closed.
        close();
        
        int price, slot;
        String s;
        
        if ((s = getSelectedLabel()) == "Chi ti\u1ebft") // details 
        {
            Game.getStack().push(target.buildTooltip());
        }
        else if (s == "Thi\u1ebft b\u1ecb") // equip
        {
            // The class check runs before the level check, so an item of the wrong class reports
            // the class message even when the level is also too low.
            if (target.hasFlag(Profession.masks[GameData.getHeroClass()]))
            {
                if (target.meetsLevel(GameData.getHeroLevel()))
                {
                    GameData.getRoster().equipItem(target);
                }
                else /* hero level too low */
                {
                    Game.getStack().push(new MessageDialog("Thi\u1ebft b\u1ecb" + target.getColoredName() + "C\u1ea7n Lv|cff0000" + target.getLevel() + "| Nhi\u1ec1u h\u01a1n", (byte) 0));
                }
            }
            else  /* hero cannot wear this item */
            {
                Game.getStack().push(new MessageDialog("|cff0000" + GameData.getHeroName() + "|C\u00f3 th\u1ec3 kh\u00f4ng \u0111\u01b0\u1ee3c trang b\u1ecb" + target.getColoredName(), (byte) 0));
            }
        }
        else if (s == "lo\u1ea1i b\u1ecf") // dispose
        {
            // The name and colour go into the message before clear() wipes the item.
            Game.getStack().push(new MessageDialog("Lo\u1ea1i b\u1ecf c\u00e1c |c" + target.getColorHex() + target.getDisplayName() + "|", (byte) 0));
            target.clear();
        }
        else if (s == "mua") // buy
        {
            price = target.getPrice();
            // Gold is checked before adding; if the backpack is full, no gold is taken.
            if (GameData.getGold() < price)
            {
                Game.getStack().push(new MessageDialog("\u00edt ti\u1ec1n h\u01a1n", (byte) 0));
                return;
            }

            if (GameData.getInventory().add(target) >= 0)
            {
                Game.getStack().push(new MessageDialog("Mua 1 |c" + target.getColorHex() + target.getDisplayName() + "|", (byte) 0));
                GameData.addGold(-price);
            }
            else
            {
                Game.getStack().push(new MessageDialog("ba l\u00f4 \u0111\u1ea7y", (byte) 0));
            }
            // Runs after both a successful buy and a full backpack, but not after the
            // too-little-gold return.
            target.init();
        }
        else if (s == "ch\u01a1i game") // play
        {
            price = target.getPlayCost();
            if (GameData.getGold() < price)
            {
                Game.getStack().push(new MessageDialog("\u00edt ti\u1ec1n h\u01a1n", (byte) 0));
                return;
            }

            if ((slot = GameData.getInventory().findEmptySlot()) >= 0)
            {
                // tick() runs on target before it is copied, so the inventory slot receives the
                // ticked state; target is cleared only after the message has read its name.
                target.tick();
                GameData.getInventory().get(slot).copyFrom(target);
                Game.getStack().push(new MessageDialog("Mua 1 |c" + target.getColorHex() + target.getDisplayName() + "|", (byte) 0));
                GameData.addGold(-price);
                target.clear();
            }
            else
            {
                Game.getStack().push(new MessageDialog("ba l\u00f4 \u0111\u1ea7y", (byte) 0));
            }
            
            // Saving and refreshing happen whether or not a slot was found, but are skipped on the
            // too-little-gold return.
            GameData.writeSave();
            GameData.getRoster().refresh();
        }
        else if (s == "b\u00e1n") // sell
        {
            // Sale happens at once with no confirmation: gold is added, the message is built from
            // the item, then the item is cleared.
            GameData.addGold(target.getSellValue());
            Game.getStack().push(new MessageDialog("B\u00e1n |c" + target.getColorHex() + target.getDisplayName() + "|", (byte) 0));
            target.clear();
        }
        else if (s == "T\u0103ng c\u01b0\u1eddng") // enhance
        {
            // The enhance cost is the item's base value, and gold is deducted before onUse()
            // applies the change.
            price = target.getBaseValue();

            if (GameData.getGold() < price)
            {
                Game.getStack().push(new MessageDialog("\u00edt ti\u1ec1n h\u01a1n", (byte) 0));
                return;
            }

            GameData.addGold(-price);
            target.onUse();

            if (GameData.indexOf(target) >= 0)
            {
                GameData.getRoster().refresh();
            }

            GameData.writeSave();
            GameData.getRoster().refresh();
        }
        else if (s == "T\u0103ng c\u01b0\u1eddng max") // enhance to max
        {
            // Enhance-to-max only pushes a DelayedAction (code 8) for this screen when the item is
            // usable; otherwise nothing happens.
            if (target.isUsable())
                Game.getStack().push(new DelayedAction(this, 8));
        }
        else if (s == "L\u01b0u tr\u1eef") // store
        {
            // Swaps the item into the first empty storage slot; with storage full, nothing changes
            // and no message appears.
            if ((slot = GameData.getStorage().findEmptySlot()) >= 0)
            {
                target.swapWith(GameData.getStorage().get(slot));
            }
        }
        else if (s == "H\u1ee7y b\u1ecf") // cancel
        {
            // Swaps the item back into the first empty inventory slot, and does nothing when the
            // inventory is full.
            if ((slot = GameData.getInventory().findEmptySlot()) >= 0)
            {
                target.swapWith(GameData.getInventory().get(slot));
            }
        }
    }
    
    /**
     * Static accessor that lets same-package code read a screen's target item.
     */
    static Item getTarget(ItemActionScreen screen)
    {
        return screen.target;
    }
}
