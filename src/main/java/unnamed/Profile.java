/*
 * Reports the drop-quality bonus, which depends only on whether purchase 5 has been bought.
 */
package unnamed;

/** The drop-quality bonus in percent: 0, 50 once purchase 5 is bought. */
public final class Profile {
    public int getBonus() {
        return Util.isPurchased((byte) 5) ? 50 : 0;
    }
}
