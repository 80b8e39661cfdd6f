/*
 * Per-difficulty progress: one stage number and one set of unlock flags for each of three
 * difficulty slots. The stage number selects a row in Data.heroData.prices and
 * Data.heroData.values, and most queries read that row for GameData.getDifficulty(). advance()
 * raises the stage, may lock the entry that row names, and hands out rewards or autosaves at
 * certain stages. read and write use the same field order, so changing one needs the same change
 * in the other.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Three stage slots, each with a level and one unlock flag per doorIds entry. Every accessor
 * indexes by GameData.getDifficulty(), which must be 0 through 2.
 */
public final class ProgressData
{
    /**
     * One stage per difficulty; each value must stay within the row count of heroData.prices and
     * heroData.values.
     */
    private int[] stages;
    /**
     * The flag count comes from doorIds.length. Changing that length changes the saved record
     * size, so older saves no longer read back correctly.
     */
    private boolean[][] unlocked = new boolean[3][Data.heroData.doorIds.length];
    
    public static final ProgressData create()
    {
        // A fresh record starts at stage 0 on every difficulty with every flag unlocked.
        return new ProgressData();
    }
    
    public static final ProgressData read(DataInputStream in) throws IOException
    {
        return new ProgressData(in);
    }
    
    private ProgressData()
    {
        stages = new int[3];
        for (int i = 0; i < 3; i++)
        {
            for (int j = 0; j < unlocked[i].length; j++)
                unlocked[i][j] = true;
            stages[i] = 0;
        }
    }
    
    /**
     * Only used to compute the pickup slot for the stage-3 reward in advance().
     */
    private static final short[] STAGE_OFFSETS = { 0, 9, 18, 27 };
    
    /**
     * The layout must mirror write(): for each of three slots, a short stage and then
     * doorIds.length booleans. With 4 door ids, that is 3*(2+4)=18 bytes.
     */
    private ProgressData(DataInputStream in) throws IOException
    {
        stages = new int[3];
        for (int i = 0; i < 3; i++)
        {
            stages[i] = in.readShort();
            for (int j = 0; j < Data.heroData.doorIds.length; j++)
                unlocked[i][j] = in.readBoolean();
        }
    }
    
    public final void write(DataOutputStream out) throws IOException
    {
        for (int i = 0; i < 3; i++)
        {
            // writeShort stores only the low 16 bits, so a stage above 32767 would read back
            // changed.
            out.writeShort(stages[i]);
            for (int j = 0; j < Data.heroData.doorIds.length; j++)
                out.writeBoolean(unlocked[i][j]);
        }
    }
    
    /* ------------------------------------------------------------------------------------------------ */
    
    public final boolean isUnlocked(int index)
    {
        // An index past the flag count is treated as unlocked rather than throwing.
        if (index >= unlocked[GameData.getDifficulty()].length)
            return true;
        
        return unlocked[GameData.getDifficulty()][index];
    }
    
    /* ------------------------------------------------------------------------------------------------ */
    
    public final int getLevel()
    {
        return stages[GameData.getDifficulty()];
    }
    
    public final byte getPrice()
    {
        return Data.heroData.prices[stages[GameData.getDifficulty()]];
    }
    
    public final short getValue(int offset)
    {
        return Data.heroData.values[stages[GameData.getDifficulty()]][offset];
    }
    
    /**
     * Column 1 of the current stage's values row, read through the shared GameData progress.
     */
    public static final int currentSlot()
    {
        return GameData.getProgress().getValue(1);
    }
    
    public final int getFreeValue()
    {
        // A price of 0 marks the stage as free; for example, price 0 with values row {5,...}
        // returns 5, and any priced stage returns -1.
        if (getPrice() == 0)
            return getValue(0);
        
        return -1;
    }
    
    public final boolean matchesFreeValue(int value)
    {
        // Same result as getPrice() == 0 && getValue(0) == value.
        if (getPrice() == 0)
        {
            if (getValue(0) == value)
                return true;
            
            return false;
        }
        
        return false;
    }
    
    /* ------------------------------------------------------------------------------------------------ */
    
    public final void resetLevel(int slot)
    {
        int diff = GameData.getDifficulty();
        // Sets only the current difficulty's stage, so later lookups use row 47 of the heroData
        // tables.
        stages[diff] = 47;
    }
    
    public final void advance()
    {
        int diff = GameData.getDifficulty();
        // The stage is raised first, so every check below reads the new stage's row; that row must
        // exist in prices and values.
        stages[diff]++;
        
        /* lock the entry named by the new stage when it has a price */
        if (Data.heroData.prices[stages[diff]] > 0)
        {
            // values[level][0] is used as a flag index and must be below doorIds.length.
            short slot = Data.heroData.values[stages[diff]][0];
            unlocked[GameData.getDifficulty()][slot] = false;
        }
        
        // Stage 2 on difficulty 0 gives consumables 0, 1 and 2 (10, 3 and 3). Stage 3 on
        // difficulty 0 gives a skill item and autosaves. Stage 4 or higher autosaves on any
        // difficulty. Every other stage gets nothing.
        switch (stages[diff])
        {
            case 2:
                if (diff == 0)
                {
                    GameData.giveItem(0, 10);
                    GameData.giveItem(1, 3);
                    GameData.giveItem(2, 3);
                    
                    Game.getStack().push(new MessageDialog("Nh\u1eadn:|r" + Consumable.names[0] + "x10|r"
                            + Consumable.names[1] + "x3|r" + Consumable.names[2] + "x3|r", (byte) 0));
                }
                break;
                
            case 3:
                if (diff == 0)
                {
                    // This branch only runs with diff 0, so it gives STAGE_OFFSETS[0] + 0*36 = 0.
                    int pickupSlot = STAGE_OFFSETS[GameData.getDifficulty()] + diff * 36;
                    SkillItem skillItem = new SkillItem(pickupSlot);
                    skillItem.setValue(1);
                    GameData.getInventory().add(skillItem);
                    
                    // Saving comes after the item is added, so the saved inventory includes the
                    // reward.
                    GameData.writeSave();
                    GameData.getRoster().refresh();
                    
                    Game.getStack().push(new MessageDialog("Nh\u1eadn |c" + skillItem.getColorHex() + skillItem.getDisplayName() + "||r" + "Tr\u00f2 ch\u01a1i \u0111\u01b0\u1ee3c t\u1ef1 \u0111\u1ed9ng l\u01b0u l\u1ea1i", (byte) 0));
                }
                break;
                
            default:
                if (stages[diff] >= 4)
                {
                    GameData.writeSave();
                    GameData.getRoster().refresh();
                    Game.getStack().push(new MessageDialog("Tr\u00f2 ch\u01a1i \u0111\u01b0\u1ee3c t\u1ef1 \u0111\u1ed9ng l\u01b0u l\u1ea1i", (byte) 0));
                }
                break;
        }
    }
}
