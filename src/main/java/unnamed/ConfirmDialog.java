/*
 * A MessageDialog with yes and no soft keys, tied to a purchase id. Yes pushes an ItemPurchase for
 * the id over this dialog, which stays open underneath. Once Util.isPurchased(id) is true, the
 * dialog closes itself at its next update and opens its section through CategoryMenu. No simply
 * closes it.
 */
package unnamed;

/**
 * Asks yes (left soft key or fire) or no (right soft key). Yes opens the purchase of id; once it
 * is bought this closes, and opens the section it guards, if any.
 */
public class ConfirmDialog extends MessageDialog {
    final byte id;
    private final String section;

    public ConfirmDialog(HeroScreen owner, String text, byte id) {
        // Builds a dialog that opens no section after the purchase.
        this(text, id, null);
    }

    public ConfirmDialog(String text, byte id, String section) {
        super(text, (byte) 0);
        this.id = id;
        this.section = section;
    }

    protected void render(Graphics g) {
        super.render(g);
        // The soft-key band is cleared first, so labels of the screen under this one don't show.
        Draw.drawBackground(g, 0, getHeight() - 24, getWidth(), 24);
        g.setColor(0xFFFFFF);
        g.drawString("C\u00f3", 2, getHeight() - 2, 36);
        g.drawString("Kh\u00f4ng", getWidth() - 2, getHeight() - 2, 40);
    }

    public boolean handleKey(int key) {
        if (key == 16 || key == 32 || key == 8192)
            accept();
        else if (key == 64)
            close();
        return true;
    }

    /** The soft-key labels at the bottom corners answer as the keys do. */
    public boolean pointerPressed(int x, int y) {
        // Only taps in the bottom 24 px band count. x below 60 answers as the left soft key (32,
        // yes), and x within 60 px of the right edge as the right soft key (64, no). Taps between
        // them send key 0, which handleKey ignores.
        if (y >= getHeight() - 24)
            handleKey(x < 60 ? 32 : x >= getWidth() - 60 ? 64 : 0);
        return true;
    }

    void accept() {
        // The purchase screen covers this dialog. Game.tick updates only the top screen, so the
        // check in update runs again once the purchase screen is gone.
        Game.getStack().push(new ItemPurchase(id));
    }

    public void update() {
        // This is checked on every update while the dialog is on top. If the id was bought before
        // the dialog opened, it closes at its first update.
        if (Util.isPurchased(id)) {
            close();
            if (section != null)
                CategoryMenu.openSection(section);
        }
    }
}
