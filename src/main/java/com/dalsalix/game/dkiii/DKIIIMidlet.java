/*
 * Starts the game once: the first startApp builds the game and hands it this MIDlet, and its start
 * shows the canvas and begins the loop. Pause and destroy go to that same game.
 */
package com.dalsalix.game.dkiii;

import javax.microedition.midlet.MIDlet;

/** The start: creates the game, shows its canvas and lets it load and run. */
public final class DKIIIMidlet extends MIDlet {
    private DKIII game;

    protected void startApp() {
        // startApp runs again when the MIDlet comes back from a pause, and this guard stops a
        // second game and a second loop thread from starting then.
        if (game == null) {
            game = new DKIII();
            game.start(this);
        }
    }

    protected void pauseApp() {
        game.pause();
    }

    protected void destroyApp(boolean unconditional) {
        game.stop();
    }
}
