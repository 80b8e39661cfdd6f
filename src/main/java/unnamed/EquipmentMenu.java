/*
 * The enhancing menu: a ShopScreen over the roster's equipment, with row arguments 4 and 10.
 */
package unnamed;

/** Enhancing: the worn equipment (row 4) above the backpack (row 10). */
public final class EquipmentMenu extends ShopScreen {
    public EquipmentMenu(String title, byte type) {
        super(title, GameData.getRoster().equipment, 4, 10);
    }
}
