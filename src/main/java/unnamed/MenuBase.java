/*
 * A vertical menu that sizes and centres itself from the number of labels, highlights the selected
 * row, and moves the selection by keys or taps. Subclasses override activate and read
 * getSelectedLabel or getSelectedIndex to act on the choice.
 */
package unnamed;

/**
 * A centred list of the labels it was given; getSelectedLabel() hands back the very String
 * objects, so callers may compare them with ==. Up/down move, fire or a tap activates, back closes.
 */
public class MenuBase extends ScreenBase {
    /**
     * Pixel height of each row; the panel is labels.length rows plus 12 pixels of padding.
     */
    private static final int ROW = 22;
    private final String[] labels;
    private int selected;

    public MenuBase(String[] labels) {
        // Example: 3 labels on a 320-pixel-high screen give a height of 78 and y = (320 - 66 - 12)
        // / 2 = 121, with a 24-pixel margin on each side.
        super(24, (Game.getScreenHeight() - labels.length * ROW - 12) >> 1,
                Game.getScreenWidth() - 48, labels.length * ROW + 12);
        this.labels = labels;
    }

    protected void render(Graphics g) {
        Draw.drawPanel(g, 0, 0, getWidth(), getHeight());
        for (int i = 0; i < labels.length; i++) {
            if (i == selected)
                Draw.drawHighlight(g, 4, 6 + i * ROW, getWidth() - 8, ROW);
            g.setColor(i == selected ? 0xFCEC94 : 0xFFFFFF);
            // Anchor 3 centres the text horizontally and vertically within the row.
            g.drawString(labels[i], getWidth() >> 1, 6 + i * ROW + ROW / 2, 3);
        }
    }

    public boolean handleKey(int key) {
        switch (key) {
            case 1:
            case 1024:
                // Adding labels.length before subtracting keeps the index non-negative, so up from
                // row 0 wraps to the last row.
                selected = (selected + labels.length - 1) % labels.length;
                break;
            case 2:
            case 65536:
                selected = (selected + 1) % labels.length;
                break;
            case 16:
            case 32:
            case 8192:
                activate();
                break;
            case 64:
                close();
                break;
        }
        // Always true, so every key counts as handled.
        return true;
    }

    /** A tap on a row selects it; a tap on the selected row activates it. */
    public boolean pointerPressed(int x, int y) {
        // y is in screen coordinates; subtracting getY and the 6-pixel top margin gives the row
        // number.
        int row = (y - getY() - 6) / ROW;
        if (row >= 0 && row < labels.length) {
            if (row == selected)
                activate();
            else
                selected = row;
        }
        return true;
    }

    public void activate() {
    }

    /**
     * selected starts at 0, and the key and tap code keeps it in range, so this holds for any
     * non-empty label array.
     */
    public boolean hasSelection() {
        return selected >= 0 && selected < labels.length;
    }

    public String getSelectedLabel() {
        return labels[selected];
    }

    public int getSelectedIndex() {
        return selected;
    }
}
