/*
 * The backpack view of ShopScreen, with no equipment grid and zero for both row arguments.
 */
package unnamed;

/** The backpack; fire on an item opens row 0: details, equip, dispose. */
public final class BagScreen extends ShopScreen {
    public BagScreen() {
        super("Bal\u00f4", null, 0, 0);
    }
}
