/*
 * Holds the current game in static fields and moves it between memory and two record stores.
 * openStore reads the settings and each slot's header into the slot arrays. loadSlot rebuilds the
 * game through start and then fills it from the slot's record. writeSave writes the same fields in
 * the same order and updates the slot's header copy. Record ids start at 1, so slot i is record
 * i+1.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.rms.RecordStore;

/**
 * The game being played and its store. Two record stores: "dkiii-set" holds the settings in record
 * 1, "dkiii-save" one record per save slot. A slot's record starts with a header (class byte, -1
 * when empty, then level and room shorts; room 0: the tutorial is not finished); write and read
 * keep the same order.
 */
public final class GameData {
    public static final int slotCount = 4;
    public static final String[] heroes = {"hero_0", "hero_1", "hero_2", "hero_3"};
    /** The room of the map the hero is in; 0 while the tutorial is not finished. */
    public static int room;
    private static boolean music = true;
    static int purchases;
    private static byte heroClass;
    private static int difficulty, gold, saveSlot;
    private static Roster roster;
    private static ItemGrid inventory, storage;
    private static ProgressData progress;
    private static final Profile profile = new Profile();
    private static Consumable[] consumables;
    /**
     * Header copies for each slot, where class -1 and level -1 mean empty. They give a slot's
     * class, level and room without reading its whole save.
     */
    private static final byte[] slotClass = new byte[slotCount];
    private static final int[] slotLevel = new int[slotCount], slotRoom = new int[slotCount];
    private static RecordStore settings, saves;

    public static void init() {
        for (int i = 0; i < slotCount; i++) {
            slotClass[i] = -1;
            slotLevel[i] = -1;
        }
        // Leaves a fresh class-0 game in memory, so the getters work before any slot is loaded.
        start(0, (byte) 0);
    }

    /** A fresh game of class cls in slot, in memory only. */
    static void start(int slot, byte cls) {
        saveSlot = slot;
        heroClass = cls;
        room = 0;
        gold = 0;
        roster = new Roster();
        inventory = new ItemGrid(24);
        storage = new ItemGrid(24);
        // Every part is replaced with a new object, so a following read fills fresh state and
        // nothing of the previous game remains.
        progress = ProgressData.create();
        consumables = new Consumable[3];
        for (int i = 0; i < 3; i++) {
            consumables[i] = new Consumable(i);
            consumables[i].setValue(0);
        }
    }

    public static void openStore() throws Exception {
        settings = RecordStore.openRecordStore("dkiii-set", true);
        saves = RecordStore.openRecordStore("dkiii-save", true);
        if (hasSettings()) {
            DataInputStream in = read(settings, 1);
            music = in.readBoolean();
            purchases = in.readInt();
        }
        // Slot headers are read only when the store holds at least slotCount records. Otherwise
        // the arrays keep the -1 marks set by init.
        for (int i = 0; hasSaveData() && i < slotCount; i++) {
            DataInputStream in = read(saves, i + 1);
            slotClass[i] = in.readByte();
            // An empty slot's record is the single byte -1 written by createSaveData, so level and
            // room are read only for a class of 0 or more.
            if (slotClass[i] >= 0) {
                slotLevel[i] = in.readShort();
                slotRoom[i] = in.readShort();
            }
        }
    }

    public static boolean hasSaveData() throws Exception {
        return saves.getNumRecords() >= slotCount;
    }

    public static void createSaveData() throws Exception {
        // Adds one-byte empty records until there is one per slot, so records 1 to 4 exist before
        // any setRecord call.
        while (saves.getNumRecords() < slotCount)
            saves.addRecord(new byte[] {-1}, 0, 1);
    }

    public static boolean hasSettings() throws Exception {
        return settings.getNumRecords() > 0;
    }

    public static void createSettings() throws Exception {
        // A 5-byte placeholder (a boolean byte plus a 4-byte int) makes record 1 exist, and
        // writeSettings then overwrites it with setRecord.
        settings.addRecord(new byte[5], 0, 5);
        writeSettings();
    }

    public static void writeSettings() {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(b);
            out.writeBoolean(music);
            out.writeInt(purchases);
            // Record 1 is the only settings record.
            settings.setRecord(1, b.toByteArray(), 0, b.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Writes the game in memory into its slot. */
    public static void writeSave() {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(b);
            out.writeByte(heroClass);
            out.writeShort(roster.getLevel());
            out.writeShort(room);
            out.writeInt(gold);
            // This order must match loadSlot exactly: class, level, room, gold, roster, inventory,
            // storage, three consumable ints, then progress.
            roster.write(out);
            inventory.write(out);
            storage.write(out);
            for (int i = 0; i < 3; i++)
                out.writeInt(consumables[i].getValue());
            progress.write(out);
            // If setRecord throws, the exception is printed and the header copies below keep their
            // old values, since they change only after the record is written.
            saves.setRecord(saveSlot + 1, b.toByteArray(), 0, b.size());
            slotClass[saveSlot] = heroClass;
            slotLevel[saveSlot] = roster.getLevel();
            slotRoom[saveSlot] = room;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadSlot(int slot) {
        try {
            DataInputStream in = read(saves, slot + 1);
            // start comes first because it creates the roster, grids and consumables that the
            // reads below fill. It also resets room and gold, which are then read from the record.
            start(slot, in.readByte());
            int level = in.readShort();
            room = in.readShort();
            gold = in.readInt();
            roster.read(in, level);
            inventory.read(in);
            storage.read(in);
            for (int i = 0; i < 3; i++)
                consumables[i].setValue(in.readInt());
            progress = ProgressData.read(in);
        } catch (Exception e) {
            // On failure the exception is printed. The game in memory is then whatever was read so
            // far, or the previous game if the record itself could not be read.
            e.printStackTrace();
        }
    }

    private static DataInputStream read(RecordStore rs, int id) throws Exception {
        return new DataInputStream(new ByteArrayInputStream(rs.getRecord(id)));
    }

    /** The slot's hero class, or -1 when the slot is empty. */
    public static int getSlotClass(int slot) {
        return slotClass[slot];
    }

    public static int getSlotLevel(int slot) {
        // Returns -1 for a slot whose class is empty, even when a level is stored.
        return slotClass[slot] < 0 ? -1 : slotLevel[slot];
    }

    public static int getSaveSlot() {
        return saveSlot;
    }

    /** Picks the slot and empties the game in memory: a fresh hero of the slot's class. */
    public static void clear(int slot) {
        // An empty slot has class -1, and start stores that as the hero class as given.
        start(slot, slotClass[slot]);
    }

    /** Drops the slot of a hero who has not finished the tutorial. */
    public static void remove(int slot) {
        // Only the in-memory level is set to -1, which makes isEmpty true; the record itself is
        // not rewritten here.
        if (slotRoom[slot] == 0)
            slotLevel[slot] = -1;
    }

    public static boolean isEmpty(int slot) {
        return slotLevel[slot] < 0;
    }

    /** Writes the game in memory into the slot. */
    public static void add(int slot) {
        saveSlot = slot;
        writeSave();
    }

    public static int getDifficulty() {
        return difficulty;
    }

    public static void setDifficulty(int d) {
        difficulty = d;
    }

    /** The difficulty bands are level bands (1-60, 61-120, 121-180): the slot's level opens them. */
    public static int getUnlockedDifficulty() {
        // Divides level - 1 by 60 in integer division: level 60 gives 0, 61 gives 1, and 121 or
        // more gives 2. An empty slot's level of -1 gives -2/60 = 0.
        return Math.min(2, (slotLevel[saveSlot] - 1) / 60);
    }

    public static int getGold() {
        return gold;
    }

    public static void addGold(int n) {
        // n can be negative to spend gold, as DelayedAction does, and no bound is applied.
        gold += n;
    }

    public static byte getHeroClass() {
        return heroClass;
    }

    public static String getHeroName() {
        return Data.instance.heroNames[heroClass];
    }

    public static int getHeroLevel() {
        return roster.getLevel();
    }

    public static Roster getRoster() {
        return roster;
    }

    public static ItemGrid getInventory() {
        return inventory;
    }

    public static ItemGrid getStorage() {
        return storage;
    }

    public static ProgressData getProgress() {
        return progress;
    }

    public static Profile getProfile() {
        return profile;
    }

    public static Consumable getConsumable(int type) {
        return consumables[type];
    }

    /** Adds count consumables of the type, up to the type's most. */
    public static void giveItem(int type, int count) {
        // The count is capped at the type's maximum, so adding 10 to 95 of 99 gives 99.
        consumables[type].setValue(Math.min(Consumable.maxCounts[type], consumables[type].getValue() + count));
    }

    /** The equipment slot that holds this very item, or -1. */
    public static int indexOf(Item item) {
        // Compares by identity, so an equal but separate item object is not found.
        for (int i = 0; i < 4; i++)
            if (roster.equipment.get(i) == item)
                return i;
        return -1;
    }

    public static boolean isMusicOn() {
        return music;
    }

    public static void setMusic(boolean on) {
        music = on;
        // Every change is written to the settings record at once.
        writeSettings();
    }
}
