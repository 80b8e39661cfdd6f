/*
 * load reads the resource file whole into a string, and unpack splits it into named tables of text
 * cells and converts them into typed arrays. These are the drop and item tables in levelData, the
 * class and progress data in heroData, the unit and item types, the names and a private stats
 * table. load must run before unpack, and unpack must run before anything reads these fields, such
 * as Assets or getStats.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The game's tables, read from /res/access.dat: UTF-8 text, one table a line as
 * "name:row;row;...", the cells of a row separated by commas.
 */
public final class Data {
    public static final Data instance = new Data();
    public static Level levelData;
    public static Heroes heroData;
    /**
     * Rows of ints whose first cell is a unit type id, read only through getStats.
     */
    private static int[][] stats;

    /** Item and drop tables. */
    public static final class Level {
        public int[][] chances, ranges1, ranges2, itemRanges;
        public int[] ids1, kinds1, keys1, ids2, kinds2, keys2, chestChances, flags, levels;
        public String[][] items;
    }

    /** The classes, and the progress steps: a door flag each, a price, values {room, slot}. */
    public static final class Heroes {
        public int[] doorIds;
        public byte[] prices;
        public short[][] values;
        public String[] names, professions;
    }

    public byte[] unitTypes;
    public short[] itemTypes;
    public String[] speakers, heroDescriptions, heroNames;
    private String text;
    /**
     * Maps each table name to its String[][], built by unpack. If a name repeats, the later line
     * wins, because Hashtable.put replaces the earlier entry.
     */
    private final Hashtable tables = new Hashtable();

    public void load(String path) throws IOException {
        InputStream in = Data.class.getResourceAsStream(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bytes are collected first so the file is decoded in one piece. Decoding in parts
        // could split multi-byte UTF-8 characters.
        for (int b = in.read(); b >= 0; b = in.read())
            out.write(b);
        in.close();
        text = new String(out.toByteArray(), "UTF-8");
    }

    public void unpack() {
        int from = 0;
        while (from < text.length()) {
            int end = text.indexOf('\n', from);
            if (end < 0)
                end = text.length();
            // trim drops a trailing carriage return and spaces, so CR LF lines parse the same as
            // LF lines.
            String line = text.substring(from, end).trim();
            int colon = line.indexOf(':');
            // Lines with no colon, or with an empty name before the colon, are skipped.
            if (colon > 0) {
                String[] rows = split(line.substring(colon + 1), ';');
                String[][] t = new String[rows.length][];
                for (int i = 0; i < rows.length; i++)
                    t[i] = split(rows[i], ',');
                tables.put(line.substring(0, colon), t);
            }
            // Moves past the newline. A last line with no newline ends at text.length(), which
            // ends the loop.
            from = end + 1;
        }
        Level l = new Level();
        l.chances = ints("chances");
        // A single-row table is read as its first row, so "ids1:4,7,9" gives {4,7,9}.
        l.ids1 = ints("ids1")[0];
        l.ranges1 = ints("ranges1");
        l.kinds1 = ints("kinds1")[0];
        l.keys1 = ints("keys1")[0];
        l.ids2 = ints("ids2")[0];
        l.ranges2 = ints("ranges2");
        l.kinds2 = ints("kinds2")[0];
        l.keys2 = ints("keys2")[0];
        l.chestChances = ints("chestChances")[0];
        l.items = table("items");
        l.itemRanges = ints("itemRanges");
        l.flags = ints("flags")[0];
        l.levels = ints("levels")[0];
        levelData = l;
        Heroes h = new Heroes();
        h.doorIds = ints("doors")[0];
        // Each step row is price, room, slot, so "steps:5,2,1;10,3,0" gives prices {5,10} and
        // values {{2,1},{3,0}}. The price is narrowed to a byte, so numbers outside -128..127
        // wrap.
        int[][] steps = ints("steps");
        h.prices = new byte[steps.length];
        h.values = new short[steps.length][2];
        for (int i = 0; i < steps.length; i++) {
            h.prices[i] = (byte) steps[i][0];
            h.values[i][0] = (short) steps[i][1];
            h.values[i][1] = (short) steps[i][2];
        }
        h.names = table("classes")[0];
        h.professions = table("professions")[0];
        heroData = h;
        int[] types = ints("unitTypes")[0];
        unitTypes = new byte[types.length];
        // Each type is narrowed to a byte, so type values must fit in -128..127.
        for (int i = 0; i < types.length; i++)
            unitTypes[i] = (byte) types[i];
        types = ints("itemTypes")[0];
        itemTypes = new short[types.length];
        for (int i = 0; i < types.length; i++)
            itemTypes[i] = (short) types[i];
        speakers = table("speakers")[0];
        heroDescriptions = table("descriptions")[0];
        heroNames = table("heroNames")[0];
        stats = ints("stats");
    }

    /** The stats row whose first cell is id, without that cell; null when there is none. */
    public static int[] getStats(int id) {
        // A linear search that returns the first match: for id 3, the row {3,100,20} gives
        // {100,20}. The copy leaves the stored row unchanged.
        for (int i = 0; i < stats.length; i++) {
            if (stats[i][0] == id) {
                int[] s = new int[stats[i].length - 1];
                System.arraycopy(stats[i], 1, s, 0, s.length);
                return s;
            }
        }
        return null;
    }

    /** A table as text, or null when the file has none of that name. */
    public String[][] table(String name) {
        return (String[][]) tables.get(name);
    }

    /**
     * Trims and parses every cell, so " 12" gives 12. The table must exist and every cell must be
     * an integer, because an empty or non-numeric cell makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int[][] ints(String name) {
        String[][] t = table(name);
        int[][] n = new int[t.length][];
        for (int i = 0; i < t.length; i++) {
            n[i] = new int[t[i].length];
            for (int j = 0; j < t[i].length; j++)
                n[i][j] = Integer.parseInt(t[i][j].trim());
        }
        return n;
    }

    /**
     * Empty pieces are kept: "a,,b" gives {"a","","b"}, "a," gives {"a",""} and "" gives {""}.
     */
    private static String[] split(String s, char c) {
        Vector v = new Vector();
        int from = 0;
        for (int i = s.indexOf(c); i >= 0; i = s.indexOf(c, from)) {
            v.addElement(s.substring(from, i));
            from = i + 1;
        }
        v.addElement(s.substring(from));
        String[] out = new String[v.size()];
        v.copyInto(out);
        return out;
    }
}
