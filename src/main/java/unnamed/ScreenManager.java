/*
 * Holds the screens in a Vector in stack order. push adds a screen on top, pushFirst adds one at
 * the bottom, and top returns the last screen. draw renders every screen from the bottom up,
 * translating the graphics origin to each screen's position around its render call.
 */
package unnamed;

import java.util.Vector;

/** The one screen stack: drawn bottom to top; keys and taps go to the top screen. */
public final class ScreenManager {
    private final Vector screens = new Vector();

    public void push(Screen s) {
        screens.addElement(s);
    }

    public void pushFirst(Screen s) {
        screens.insertElementAt(s, 0);
    }

    void remove(Screen s) {
        screens.removeElement(s);
    }

    void clear() {
        screens.removeAllElements();
    }

    public Screen top() {
        // Returns null when the stack is empty, so callers must check before passing input on.
        return screens.isEmpty() ? null : (Screen) screens.lastElement();
    }

    void draw(Graphics g) {
        for (int i = 0; i < screens.size(); i++) {
            Screen s = (Screen) screens.elementAt(i);
            g.translate(s.getX(), s.getY());
            s.render(g, s.getWidth(), s.getHeight());
            // Translating back restores the origin for the next screen.
            g.translate(-s.getX(), -s.getY());
        }
    }
}
