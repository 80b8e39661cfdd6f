/*
 * Keeps a single MMAPI player. play closes the previous player, records the requested index in
 * current, and opens the track as a looping MIDI stream only when music is on.
 */
package unnamed;

import javax.microedition.media.Manager;

/** Plays the game's MIDI tracks, looped, one at a time. A phone without sound plays nothing. */
public final class MusicPlayer {
    private static String[] tracks;
    private static javax.microedition.media.Player player;
    /** The track the game asked for last, played again when music is turned back on. */
    static int current = -1;

    public static void loadTracks(String[] paths) {
        tracks = paths;
    }

    /** Stops the playing track and starts track i, when music is on; -1 only stops. */
    public static void play(int i) {
        // Closing first means only one track ever plays at a time.
        if (player != null)
            player.close();
        player = null;
        // Recorded even when music is off, so SettingsScreen can restart this track when music is
        // turned back on.
        current = i;
        if (i < 0 || tracks == null || !GameData.isMusicOn())
            return;
        try {
            player = Manager.createPlayer(MusicPlayer.class.getResourceAsStream(tracks[i]), "audio/midi");
            // A loop count of -1 repeats the track indefinitely.
            player.setLoopCount(-1);
            player.start();
        } catch (Exception e) {
            // Any failure while creating or starting the player leaves no player, and the game
            // goes on without sound.
            player = null;
        }
    }
}
