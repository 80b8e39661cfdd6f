/*
 * Draws a MessageDialog's text in a box sized to its line count at the bottom of the screen, with
 * the speaker's name at the box's top edge.
 */
package unnamed;

/** A speaker's text box at the bottom of a GameScene; the scene closes it on fire. */
public final class DialogBox extends MessageDialog {
    private final String speaker;

    public DialogBox(String text, String speaker, byte type) {
        super(text, type);
        this.speaker = speaker;
    }

    protected void render(Graphics g) {
        // The height is the number of lines times the font height, plus 16. Three lines of a 14 px
        // font give 58, which puts the box 62 px above the bottom.
        int h = lines.length * Graphics.getFont().getHeight() + 16;
        drawText(g, getHeight() - h - 4, h);
        Draw.drawText(g, 1, speaker, 12, getHeight() - h - 4, 36);
    }
}
