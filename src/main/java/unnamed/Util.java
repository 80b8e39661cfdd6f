/*
 * Keeps the bought features as bits of the GameData.purchases int, one bit per id. The settings
 * are written on every purchase, so the bits survive a restart.
 */
package unnamed;

/** The purchases: what each id buys, and what was bought (kept with the settings). */
public final class Util {
    public static final String[] labels = {
        "Thi\u1ebft b\u1ecb c\u00e1 \u0111\u1ed9", "K\u00edch ho\u1ea1t ngh\u1ec1 nghi\u1ec7p",
        "M\u1edf kh\u00f3a b\u1ea3n \u0111\u1ed3", "G\u1ea5p \u0111\u00f4i kinh nghi\u1ec7m",
        "G\u1ea5p \u0111\u00f4i v\u00e0ng", "T\u0103ng ch\u1ea5t l\u01b0\u1ee3ng \u0111\u1ed3",
        "B\u00ecnh HP v\u00f4 h\u1ea1n"
    };

    public static boolean isPurchased(byte id) {
        // Java masks an int shift count to 5 bits, so ids 0 to 31 each get their own bit, and id
        // 32 would share bit 0.
        return (GameData.purchases & (1 << id)) != 0;
    }

    public static boolean isActivated() {
        return isPurchased((byte) 0);
    }

    /** Only a paid answer of the billing reaches this. */
    public static void setPurchased(byte id) {
        // Setting a bit that is already set changes nothing, but the settings are still written.
        GameData.purchases |= 1 << id;
        GameData.writeSettings();
    }
}
