/*
 * A dialog with one line showing whether music is on or off. Toggling the setting calls
 * MusicPlayer with its last requested track.
 */
package unnamed;

/** Music on or off: fire or left/right switch it, kept in the settings; back closes. */
public final class SettingsScreen extends OptionsDialog {
    public SettingsScreen() {
        super("C\u00e0i \u0111\u1eb7t", 160, 40);
    }

    public void drawContent(Graphics g, int width, int height) {
        g.setColor(0xFFFFFF);
        g.drawString("\u00c2m nh\u1ea1c: " + (GameData.isMusicOn() ? "B\u1eadt" : "T\u1eaft"), width >> 1, height >> 1, 3);
    }

    public boolean handleKey(int key) {
        // Fire, and left or right in both sets of key codes, all toggle the setting.
        if (key == 16 || key == 4 || key == 8 || key == 4096 || key == 8192 || key == 16384) {
            GameData.setMusic(!GameData.isMusicOn());
            // Replaying current restarts the remembered track when music is now on, and only stops
            // playback when it is now off.
            MusicPlayer.play(MusicPlayer.current);
        } else if (key == 64) {
            close();
        }
        return true;
    }
}
