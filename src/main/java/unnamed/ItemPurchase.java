/*
 * A ConfirmDialog whose accept hands the purchase id to SmsSender.send and then closes the dialog.
 */
package unnamed;

/** Says what purchase id buys and asks; yes sends it to the billing through SmsSender. */
public final class ItemPurchase extends ConfirmDialog {
    public ItemPurchase(byte id) {
        super("Mua |cFCEC94" + Util.labels[id] + "|?", id, null);
    }

    void accept() {
        SmsSender.send(id);
        close();
    }
}
