/*
 * Integer helpers for random numbers and scaled arithmetic, plus word wrapping that turns a text
 * into lines fitting a pixel width. random clears the sign bit before taking the remainder.
 * wrapText first splits the text at each |r marker, then fills each line greedily, word by word,
 * measuring with the given font.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Font;

public final class MathUtil {
    static final Random rng = new Random();

    /** 0 to n - 1. */
    public static int random(int n) {
        // Masking with 0x7FFFFFFF makes the value non-negative before %, so the result is in
        // 0..n-1; an n of 0 throws ArithmeticException.
        return (rng.nextInt() & 0x7FFFFFFF) % n;
    }

    /** a to b, both ends included. */
    public static int randomRange(int a, int b) {
        // Example: a 3 and b 5 give 3 + random(3), so 3, 4 or 5.
        return a + random(b - a + 1);
    }

    public static int abs(int a) {
        return a < 0 ? -a : a;
    }

    public static int max(int a, int b) {
        return a > b ? a : b;
    }

    /** c * a / b. */
    public static int scale(int a, int b, int c) {
        // Multiplies before dividing to keep precision: a 3, b 4, c 100 give 75. A large c * a can
        // overflow int.
        return c * a / b;
    }

    public static String[] wrapText(String text, int width) {
        return wrapText(text, Graphics.getFont(), width);
    }

    /** The lines of text that fit width; |r starts a new line. */
    public static String[] wrapText(String text, Font font, int width) {
        Vector lines = new Vector();
        int from = 0;
        while (true) {
            int end = text.indexOf("|r", from);
            // Each paragraph runs up to the next |r, or to the end of the text when none is left.
            String para = text.substring(from, end < 0 ? text.length() : end);
            String line = "";
            int i = 0;
            while (i < para.length()) {
                int space = para.indexOf(' ', i);
                if (space < 0)
                    space = para.length();
                String word = para.substring(i, space);
                String next = line.length() == 0 ? word : line + " " + word;
                i = space + 1;
                // A word moves to a new line only when the current line already holds something,
                // so a single word wider than width still gets a line of its own.
                if (line.length() > 0 && font.stringWidth(next) > width) {
                    lines.addElement(line);
                    line = word;
                } else {
                    line = next;
                }
            }
            // The paragraph's last line is always added, even when empty, so an empty text gives
            // one empty line.
            lines.addElement(line);
            if (end < 0)
                break;
            // Skips the two characters of the |r marker.
            from = end + 2;
        }
        String[] out = new String[lines.size()];
        lines.copyInto(out);
        return out;
    }
}
