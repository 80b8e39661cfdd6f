/*
 * Receives billing results and, holding the game's lock, marks a paid id as purchased and pushes a
 * message dialog naming the item from Util.labels. An unpaid result shows a different prefix with
 * the same label.
 */
package com.dalsalix.game.dkiii;

import unnamed.Game;
import unnamed.MessageDialog;
import unnamed.SmsSender;
import unnamed.Util;

/** Hears the billing's answer: a paid purchase is kept; either way the player is told. */
final class SmsCallback implements SmsSender.Listener {
    public void onResult(byte id, boolean paid) {
        // tick, draw and input all take this lock, so the purchase mark and the new dialog never
        // appear halfway through a frame.
        synchronized (Game.getInstance()) {
            if (paid)
                Util.setPurchased(id);
            Game.getStack().push(new MessageDialog((paid ? "\u0110\u00e3 mua " : "Ch\u01b0a thanh to\u00e1n: ")
                    + Util.labels[id], (byte) 0));
        }
    }
}
