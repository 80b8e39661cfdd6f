package unnamed;

/** What Item.getEnchant returns; no item of this game carries one. */
public final class Enchantment {
}
