/*
 * Subclasses supply each row's sprite through createEntry, called once, and the row's text through
 * getHeroInfo, called on every render. They act on the selection in onConfirm. selected is the
 * only state: keys move it with wrap-around and taps set it. getSelectedIndex, getSelectedHero and
 * getHeroCount all return it.
 */
package unnamed;

/**
 * A titled list of four entries (the hero classes, or the save slots): each with its sprite and
 * info lines, either may be null. Arrows move, fire confirms, back closes; a tap selects a row,
 * a tap on the selected row confirms.
 */
public abstract class HeroScreen extends ScreenBase {
    /**
     * Rows are 64 pixels tall starting at y 36, so the four rows end at y 292. Each box leaves a 4
     * pixel gap.
     */
    private static final int ROW = 64, TOP = 36;
    private final String title;
    private final ListEntry[] entries = new ListEntry[4];
    private int selected;

    public HeroScreen(int caption, String title) {
        this.title = title;
        // createEntry runs from this constructor, before the subclass's field initialisers, so it
        // must not rely on the subclass's own fields.
        for (int i = 0; i < entries.length; i++)
            entries[i] = createEntry(i);
    }

    public abstract String[] getHeroInfo(int index);

    public abstract ListEntry createEntry(int index);

    public abstract void onConfirm();

    protected void render(Graphics g) {
        Draw.drawBackground(g, 0, 0, getWidth(), getHeight());
        Draw.drawText(g, 1, title, getWidth() >> 1, 8, 17);
        for (int i = 0; i < entries.length; i++) {
            int y = TOP + i * ROW;
            Draw.drawBox(g, 8, y, getWidth() - 16, ROW - 4);
            if (i == selected)
                Draw.drawHighlight(g, 8, y, getWidth() - 16, ROW - 4);
            if (entries[i] != null)
                entries[i].draw(g, 36, y + ROW - 10);
            String[] info = getHeroInfo(i);
            g.setColor(0xFFFFFF);
            for (int j = 0; info != null && j < info.length; j++)
                g.drawString(info[j], 72, y + 10 + j * 18, 20);
        }
    }

    public boolean handleKey(int key) {
        switch (key) {
            case 1:
            case 4:
            case 1024:
            case 4096:
                // Adding entries.length before the modulo keeps the index non-negative, so 0 goes
                // to 3.
                selected = (selected + entries.length - 1) % entries.length;
                break;
            case 2:
            case 8:
            case 16384:
            case 65536:
                selected = (selected + 1) % entries.length;
                break;
            case 16:
            case 32:
            case 8192:
                onConfirm();
                break;
            case 64:
                close();
                break;
        }
        return true;
    }

    public boolean pointerPressed(int x, int y) {
        // Example: a tap at y 100 gives row 1. Taps above TOP are ignored.
        int row = (y - TOP) / ROW;
        if (y >= TOP && row < entries.length) {
            if (row == selected)
                onConfirm();
            else
                selected = row;
        }
        return true;
    }

    public final int getSelectedIndex() {
        return selected;
    }

    public final int getSelectedHero() {
        return selected;
    }

    /** How many classes come before the selected one: the first class needs no activation. */
    public final int getHeroCount() {
        return selected;
    }
}
