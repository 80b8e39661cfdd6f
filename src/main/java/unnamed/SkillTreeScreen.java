package unnamed;

/**
 * A skill grid of 3 rows by 4 columns, filled from 10 roster entries placed by their own column
 * and row. Mode 0 moves a cursor over the filled cells and shows that entry's details. Mode 1,
 * entered through enterAssignMode, moves over 4 shortcut slots, and confirm assigns the cursor's
 * entry to the chosen slot. Touch input is turned into the same moves and confirm key codes that
 * onKeyPressed handles.
 */
public final class SkillTreeScreen extends Screen
{
    /**
     * One row of three row captions per hero class; getHeroClass() must be 0..3 to index it.
     */
    private static final String[][] skillNames = {
       { "S\u00e1t th\u01b0\u01a1ng", "Chi\u1ebfn \u0111\u1ea5u", "\u00c1nh s\u00e1ng" },
       { "Shooting", "S\u0103n b\u1eafn", "Keen" },
       { "S\u00e1t th\u01b0\u01a1ng", "B\u00f3ng t\u1ed1i", "Tri\u1ec7u h\u1ed3i" },
       { "Shadowcraft", "\u00c1m s\u00e1t", "Chi\u1ebfn \u0111\u1ea5u" },
    };
    /**
     * Maps grid cell (row*4 + column) to a roster index, with -1 marking an empty cell.
     */
    private byte[] slotIndices = new byte[12];
    /**
     * cursor is a grid cell 0..11 used in mode 0; stat is a shortcut slot 0..3 used in mode 1.
     */
    private int cursor, stat;
    /**
     * 0 means moving over the grid; 1 means picking a shortcut slot for the cursor's entry.
     */
    private byte mode;
    
    public SkillTreeScreen()
    {
        for (int i = 0; i < slotIndices.length; i++)
            slotIndices[i] = -1;

        Hero hero;
        for (byte i = 0; i < 10; i++)
        {
            hero = GameData.getRoster().getHero(i);
            byte x = hero.getColumn();
            byte y = hero.getRow();

            // An entry at column 2, row 1 lands in cell 6; column must be 0..3 and row 0..2, and a
            // later entry at the same position overwrites an earlier one.
            slotIndices[(y << 2) + x] = i;
        }
    }
    
    protected final void render(Graphics g, int w, int h)
    {
        Draw.drawPanel(g, 0, 0, 240, 320);

        Hero hero = null;

        Draw.drawBox(g, 8, 16, 224, 128);

        int cx = 72;
        int cy = 40;

        // Cell centres are at x 72+col*40 and y 40+row*40; after column 3 (i%4 == 3), x returns to
        // 72 and y moves down one row.
        for (int i = 0; i < 12; i++)
        {
            if (slotIndices[i] >= 0)
            {
                hero = GameData.getRoster().getHero(slotIndices[i]);
                hero.drawSlot(g, cx, cy, 3);

                // A level of 0 or less gets the empty overlay; otherwise the level number is drawn
                // 8 pixels below and right of the centre.
                if (hero.getLevel() <= 0)
                {
                    Hero.drawEmpty(g, cx, cy);
                }
                else
                {
                    int points = hero.getLevel();
                    Draw.drawText(g, 0, String.valueOf(points), cx + 8, cy + 8, 40);
                }
            }

            cx += 40;
            if (i % 4 == 3)
            {
                cx = 72;
                cy += 40;
            }
        }

        cy = 40;

        // Each caption shares the y of its grid row, to the left of the cells.
        for (int i = 0; i < 3; i++)
        {
            g.drawShadowString(skillNames[GameData.getHeroClass()][i], 0x4E291A, 0xFCEC94, 28, cy, 3);
            cy += 40;
        }

        if (mode == 0)
        {
            // A 24x24 box centred on the cursor cell: cursor 6 gives x=72+2*40-12=140 and
            // y=40+1*40-12=68.
            Draw.drawHighlight(g, 72 + cursor % 4 * 40 - 12, 40 + cursor / 4 * 40 - 12, 24, 24);
        }

        Draw.drawBox(g, 8, 160, w - 16, 28);
        
        g.setColor(0xFFFFFF);
        
        g.drawString("\u0110i\u1ec3m", 16, 174, 6);
        Draw.drawText(g, 1, String.valueOf(GameData.getRoster().getSkillPoints()), 72, 174, 3);
        
        cx = 112;
        
        // Shortcut slots sit at x 112, 136, 160 and 184; the slot's stat is drawn first, and the
        // frame icon over it.
        for (int i = 0; i < 4; i++)
        {
            hero = GameData.getRoster().getShortcut(i);
            if (hero != null)
                hero.drawStat(g, cx, 174, 3);

            g.drawImage(Draw.getInstance().statIcon, cx, 174, 3);
            Draw.drawText(g, 1, Hero.statLabels[i], cx - 8, 162, 20);

            cx += 24;
        }

        if (mode == 1)
        {
            g.drawImage(Draw.getInstance().cursorIcon, 112 + stat * 24, 174, 3);
        }

        Draw.drawBox(g, 8, 208, w - 16, 76);

        // The detail panel shows the cursor's entry in mode 0 and the selected shortcut in mode 1;
        // an empty shortcut leaves the panel blank.
        switch (mode)
        {
            case 0:
                hero = GameData.getRoster().getHero(slotIndices[cursor]);
                break;

            case 1:
                hero = GameData.getRoster().getShortcut(stat);
                break;
        }

        int right = w - 16;

        if (hero != null)
        {
            g.setColor(0xFFFFFF);
            g.drawString(hero.getName(), 12, 212, 20);

            int level = hero.getLevel();
            int points = GameData.getRoster().getBonusPoints();

            if (level <= 0) // unlearned
            {
                g.drawString("ch\u01b0a h\u1ecdc", right, 212, 24);
            }
            else
            {
                // For example, level 3 with 2 bonus points shows "Lv 3+2".
                g.drawString("Lv " + level + (points > 0 ? "+" + points : ""), right, 212, 24);
            }

            // The stat line turns red when the current class cannot learn the entry, and the
            // description turns red when its prerequisites are not met.
            if (hero.canLearnFor(GameData.getHeroClass()))
                g.setColor(0xFFFFFF);
            else
                g.setColor(0xFF0000);

            g.drawString(hero.getStatText(), 12, 232, 20);

            if (hero.hasCost())
                g.drawString((hero.getCost() / 100) + Profession.unitLabels[GameData.getDifficulty()][1], right, 232, 24);

            if (hero.prerequisitesMet())
                g.setColor(0xFFFFFF);
            else
                g.setColor(0xFF0000);
            
            g.drawString(hero.getDescription(), 12, 252, 20);
        }
    }
    
    public final boolean onClick(int x, int y)
    {
        int i, j, cx, cy;
        
        switch (mode)
        {
            case 0:
                // Hit boxes are 24x24 squares centred on each cell. Tapping the cell under the
                // cursor acts as confirm key 16, tapping another filled cell moves the cursor
                // there, and empty cells are ignored.
                for (i = 0; i < 3; i++)
                {
                    cy = 40 +  i * 40;
                    cy -= 12;

                    for (j = 0; j < 4; j++)
                    {
                        cx = 72 +  j * 40;
                        cx -= 12;

                        if (x >= cx && y >= cy && x < cx + 24 && y < cy + 24)
                        {
                            int index = (i << 2) + j;
                            if (slotIndices[index] >= 0)
                            {
                                if (cursor == index)
                                    onKeyPressed(16);
                                else
                                    cursor = index;
                            }
                        }
                    }
                }
                break;

            case 1:
                for (i = 0; i < 4; i++)
                {
                    // Slot boxes start 12 pixels left of the slot centres drawn at 112+i*24, and
                    // cover y 162..185.
                    cx = 100 + i * 24;

                    if (x >= cx && y >= 162 && x < cx + 24 && y < 186)
                    {
                        if (stat == i)
                            onKeyPressed(16);
                        else
                            stat = i;
                    }
                }
                break;
        }
        
        // Super's handler runs after the screen-specific handling, whatever was hit.
        return super.onClick(x, y);
    }
    
    public final boolean onKeyPressed(int keyCode)
    {
        switch (keyCode)
        {
            case 1:
            case 1024:
                switch (mode)
                {
                    case 0:
                        // cursor/4 is the row; moving up needs a row above and a filled cell
                        // there, since empty cells are never skipped over.
                        if (cursor / 4 > 0)
                        {
                            if (slotIndices[cursor-4] >= 0)
                                cursor -= 4;
                        }
                        break;

                    // In mode 1, the up key leaves assignment and returns to the grid; the down
                    // key does nothing in mode 1.
                    case 1:
                        mode = 0;
                        break;
                }
                break;

            case 2:
            case 65536:
                switch (mode)
                {
                    case 0:
                        // Down is limited to rows 0 and 1, so cursor+4 stays within the 12 cells.
                        if (cursor / 4 < 2)
                        {
                            if (slotIndices[cursor+4] >= 0)
                                cursor += 4;
                        }
                        break;
                }
                break;
            case 4:
            case 4096:
                switch (mode)
                {
                    case 0:
                        // cursor%4 is the column; left and right stay within the row and, like up
                        // and down, only move onto filled cells.
                        if (cursor % 4 > 0)
                        {
                            if (slotIndices[cursor - 1] >= 0)
                                cursor--;
                        }
                        break;

                    case 1:
                        // Shortcut selection stops at 0 and 3 instead of wrapping.
                        if (stat > 0)
                            stat--;
                        break;
                }
                break;

            case 8:
            case 16384:
                switch (mode)
                {
                    case 0:
                        if (cursor % 4 < 3)
                        {
                            if (slotIndices[cursor + 1] >= 0)
                                cursor++;
                        }
                        break;

                    case 1:
                        if (stat < 3)
                            stat++;
                        break;
                }
                break;
                
            case 16:
            case 32:
            case 8192:
                
                // The cursor's entry is looked up in both modes, because assignment in mode 1 also
                // uses the cursor cell.
                Hero hero = GameData.getRoster().getHero(slotIndices[cursor]);
                switch (mode)
                {
                    case 0:
                        // A learned entry that can take a shortcut opens ShortcutCommand; anything
                        // else opens the learn menu with action row 0, which has no shortcut
                        // option.
                        if (hero.getLevel() > 0 && hero.canShortcut())
                            Game.getStack().push(new ShortcutCommand(this, 1, hero));
                        else
                            Game.getStack().push(new LearnSkillScreen(0, hero));
                        break;

                    case 1:
                        // Gives slot stat the roster index of the cursor cell, then returns to the
                        // grid.
                        GameData.getRoster().assignSlot(stat, slotIndices[cursor]);
                        mode = 0;
                        break;
                }
                break;
                
            case 64:
                // Key 64 in grid mode goes to super's handler; in mode 1 it only cancels the
                // assignment.
                switch(mode)
                {
                    case 0:
                        super.onKeyPressed(64);
                        break;
                        
                    case 1:
                        mode = 0;
                        break;
                }
                break;
                
            default:
                super.onKeyPressed(keyCode);
                break;
        }
        // Always reports the key as handled, including keys forwarded to super.
        return true;
    }
    
    /* switches the screen to slot assignment mode */
    static byte enterAssignMode(SkillTreeScreen screen, byte value)
    {
        // Sets assignment mode and always returns 1.
        screen.mode = 1;
        return 1;
    }
}
