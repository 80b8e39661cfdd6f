/*
 * Runs the title screen in two states. While the static introPending flag is set, it blinks a
 * "press any key" image; the first key or tap clears the flag. After that, a menu panel centred on
 * y=212 grows through expandPanel. Until its half height reaches 12, keys and taps are swallowed.
 * Once it is fully open, the current entry is drawn from a strip image with animated arrows on
 * each side. Up and down keys cycle through seven entries and skip index 2, and a confirm key
 * pushes the screen for that entry. Resources arrive in numbered loadStep calls and go away in
 * unload.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class TitleScreen extends SceneBase {

    private static final byte[] offsets = new byte[] {
        -1, -1, -1, 0, 0, 0, 1, 1, 1, 2, 2, 2
    };

    /**
     * Only the length is used here. The label on screen comes from the 15-pixel row of menuImage
     * picked by selected.
     */
    private static final String[] menuItems = new String[]{
        "Bắt đầu trò chơi",
        "Tiếp tục trò chơi",
        "QQ Game Center",
        "Cài đặt",
        "Trợ giúp",
        "Chơi mới",
        "Thoát trò chơi"
    };

    private Image backgroundImage;
    private Image arrowImage; // arrows on both sides of the menu entry
    private Image anyKeyImage;
    private Image menuImage;
    
    private int selected; // selected item

    /**
     * The panel drawn is twice this height, centred on y=212.
     */
    private int panelHeight = 0; // current half height of the menu panel
    
    private ListEntry[] sprites; // cover sprites
    
    /**
     * Static, so once the intro is dismissed it stays dismissed for later TitleScreen instances in
     * the same run, such as one created by TutorialScene.goToTitle.
     */
    private static boolean introPending = true;

    /**
     * Starts on entry 1 if any save slot has a level of 0 or more; otherwise stays on entry 0.
     */
    public TitleScreen() {
        boolean hasSaved = false;
        for (int i = 0; i < GameData.slotCount; i++) {
            if (GameData.getSlotLevel(i) >= 0) {
                hasSaved = true;
            }
        }
        if (hasSaved) {
            selected = 1;
        }
    }

    /**
     * Step 8 fills the array that step 5 allocates, so step 5 must run first or sprites.length
     * throws. Steps with no case do nothing, and step 4 returns straight away.
     */
    public final void loadStep(int step) {
        switch (step) {
            case 1: {
                backgroundImage = Game.loadImage("/res/img/cover_background.png");
                anyKeyImage = Game.loadImage("/res/img/cover_anykey.png");
                return;
            }
            case 2: {
                menuImage = Game.loadImage("/res/img/ui/cover_menu.png");
                return;
            }
            case 3: {
                arrowImage = Game.loadImage("/res/img/cover_arrow.png");
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                sprites = new ListEntry[GameData.heroes.length];
                return;
            }
            case 8: {
                for (int i = 0; i < sprites.length; i++) {
                    sprites[i] = new ListEntry(GameData.heroes[i], 0, 0, 0);
                    sprites[i].load();
                }
                return;
            }
            case 9: {
                Game.getInstance().playMusic(0);
                return;
            }
        }
    }

    /**
     * Releases each non-null sprite and then nulls the array, so a second call does nothing.
     * backgroundImage is the only image reference cleared.
     */
    public final void unload() {
        if (sprites != null) {
            for (int i = 0; i < sprites.length; i++) {
                if (sprites[i] != null) {
                    sprites[i].release();
                }
            }
            sprites = null;
        }
        backgroundImage = null;
    }

    /**
     * Each call adds 4, so three calls take the panel from 0 through 4 and 8 to 12, where it stops
     * and the menu becomes usable.
     */
    public final void expandPanel() {
        if (panelHeight < 12) {
            panelHeight += 4;
        }
    }

    protected final void drawScreen(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, Game.getScreenWidth(), Game.getScreenHeight());
        g.drawImage(backgroundImage, 0, 0, 0);

        if (introPending) {
            // Visible for 4 frames out of every 8.
            if ((Game.frameCount % 8) < 4) {
                g.drawImage(anyKeyImage, Game.getScreenWidth() >> 1, 212, 3);
            }
        } else {
            if (panelHeight > 0) {
                // With panelHeight 12, the panel spans y=200 to y=224, and the two border lines
                // mark those edges.
                Draw.fillPanel(g, 0, 212 - panelHeight, Game.getScreenWidth(), panelHeight << 1);
                g.setColor(0xAA8D60);
                g.drawLine(0, 212 - panelHeight, Game.getScreenWidth(), 212 - panelHeight);
                g.drawLine(0, 212 + panelHeight, Game.getScreenWidth(), 212 + panelHeight);
            }
            if (panelHeight >= 12) {
                //Menu
                g.drawRegion(menuImage, 0, selected * 15, 82, 15, 0, (Game.getScreenWidth() >> 1), 212, 3);

                //Animation arrows
                int distance = (Game.frameCount % 8) < 4 ? 0 : 8;
                // distance switches between 0 and 8 every 4 frames, so the arrows pulse outward.
                // On a screen 240 wide, the mirrored left arrow sits at x=72 or 68 and the right
                // arrow at x=168 or 172.
                g.drawImageTransformed(arrowImage, 2, (Game.getScreenWidth() - 80 - 16 - distance) >> 1, 212, 3);
                g.drawImage(arrowImage, (Game.getScreenWidth() + 80 + 16 + distance) >> 1, 212, 3);
             }
        }
        
    }

    /**
     * The first key only dismisses the intro, and keys are ignored while the panel is opening.
     * Every path returns true.
     */
    public final boolean handleKey(int k) {
       if(introPending){
           introPending=false;
           return true;
       }
       
       if (panelHeight < 12) {
            return true;
        }
        switch (k) {
            case 4096:
            case 4: {
                // Moving up from 3 lands on 2, which is bumped to 1 so that entry is skipped.
                // Moving up from 0 wraps to the last entry, 6.
                if (selected > 0) {
                    selected--;
                    if (selected == 2) {
                        selected = 1;
                    }
                } else {
                    selected = menuItems.length - 1;
                }
                break;
            }
            case 8192:
            case 32:
            case 16: {
                // Index 2 has no case and falls to default, which does nothing. This is reachable
                // through hoverItem or pressItem, which can select it.
                switch (selected) {
                    case 0: {   //Start game
                        pushScreen(new HeroSelectScreen(0));
                        break;
                    }
                    case 1: { //Continue game
                        pushScreen(new StorageItem(0));
                        break;
                    }
                    case 3: { //Settings
                        pushScreen(new SettingsScreen());
                        break;
                    }
                    case 4: { //Help
                        pushScreen(new HelpScreen());
                        break;
                    }
                    case 5: {
                        pushScreen(new AboutScreen());
                        break;
                    }
                    case 6: { //Quit game
                        Game.getInstance().exit();
                        break;
                    }
                    default: {
                        break;
                    }    
                }
                break;
            }
            case 16384:
            case 8: {
                // Moving down from 1 lands on 2, which is bumped to 3. Moving down from 6 wraps to
                // 0.
                if (selected < menuItems.length - 1) {
                    selected++;
                    if (selected == 2) {
                        selected = 3;
                    }
                } else {
                    selected = 0;
                }
                break;
            }
            default: {
            }
        }
        return true;
    }

    /**
     * Lays out seven hit rows, 24 pixels apart, starting 16 + 7×24 pixels above the bottom, each
     * ±80 pixels wide and ±12 pixels tall. On a screen 320 tall, the row centres are 136, 160 and
     * so on up to 280. A point inside a row selects it.
     */
    public final boolean hoverItem(int x, int y) {
        if(introPending)
            return true;
        
        if (panelHeight < 12) {
            return true;
        }
        int xp = (Game.getScreenWidth() >> 1);
        int yp = (Game.getScreenHeight() - 16 - menuItems.length * 24);
        for (int i = 0; i < menuItems.length; i++) {
            if (MathUtil.abs(xp - x) <= 80) {
                if (MathUtil.abs(yp - y) <= 12) {
                    if (selected != i) {
                        selected = i;
                    }
                }
            }
            yp += 24;
        }
        return true;
    }

    /**
     * A tap on the row that is already selected confirms it through handleKey(16); a tap on any
     * other row only selects it. Tapping during the intro just dismisses the intro.
     */
    public final boolean pressItem(int x, int y) {
        if(introPending){
            introPending = false;
            return true;
        }
        if (panelHeight < 12) {
            return true;
        }
        int xp = (Game.getScreenWidth() >> 1);
        int yp = (Game.getScreenHeight() - 16 - menuItems.length * 24);
        for (int i = 0; i < menuItems.length; i++) {
            if (MathUtil.abs(xp - x) <= 80) {
                if (MathUtil.abs(yp - y) <= 12) {
                    if (selected != i) {
                        selected = i;
                    } else {
                        handleKey(16);
                    }
                }
            }
            yp += 24;
        }
        return true;
    }

}
