/*
 * Each call to send starts a new thread whose run sends the message, unless local mode or the
 * emulator check stops it. run then reports the id and whether sending succeeded to the single
 * static listener. The listener must be set before any send, because run calls it unconditionally.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * The game's SMS billing client: a purchase is one text to the carrier's billing number, sent
 * through JSR-120 on its own thread; the listener hears whether it went out (paid) or not. Where
 * the phone has no sms:// connection (the emulator), every purchase answers unpaid.
 */
public final class SmsSender implements Runnable {
    /** Local mode sends nothing: every purchase answers unpaid. */
    public static boolean localMode;
    /** Refuses to send on an emulator. */
    public static boolean emulatorCheck;
    private static final String NUMBER = "sms://8755";
    /**
     * One listener serves every purchase and is called without a null check.
     */
    private static Listener listener;
    private final byte id;

    public interface Listener {
        void onResult(byte id, boolean paid);
    }

    public static void setListener(Listener l) {
        listener = l;
    }

    private SmsSender(byte id) {
        this.id = id;
    }

    public static void send(byte id) {
        // Each purchase runs on its own thread, so results can arrive in any order and never on
        // the caller's thread.
        new Thread(new SmsSender(id)).start();
    }

    public void run() {
        boolean paid = false;
        // String.valueOf turns a missing property into the text "null", so indexOf never meets a
        // null reference.
        String platform = String.valueOf(System.getProperty("microedition.platform"));
        if (!localMode && !(emulatorCheck && platform.indexOf("Emulator") >= 0)) {
            try {
                MessageConnection c = (MessageConnection) Connector.open(NUMBER);
                TextMessage m = (TextMessage) c.newMessage(MessageConnection.TEXT_MESSAGE);
                // The message body is a fixed keyword followed by the purchase id.
                m.setPayloadText("DKIII " + id);
                c.send(m);
                c.close();
                // Paid means only that send returned without throwing.
                paid = true;
            } catch (Exception e) {
                // Any exception, including one from opening the connection, reports the purchase
                // as unpaid.
                paid = false;
            }
        }
        listener.onResult(id, paid);
    }
}
