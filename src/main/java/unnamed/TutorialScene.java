/*
 * Runs a scripted tutorial battle whose integer phase moves through the steps 0 to 5. In phase 0
 * the intro dialog shows, and a confirm key enters phase 1, where the hint steps run. In steps
 * 0–4, eight presses of the matching key each advance index through advanceStep. In step 5, the
 * attack key code seen in onKeyPress sets attacked, and update moves to phase 2 once the hero's
 * action returns to 0. A confirm key then gives phase 3. There, createTransition sets bossStarted,
 * which lets update enter phase 4 with a two-second deadline. Phase 5 releases the frozen enemies
 * spawned in loadStep 8, and the last enemy death switches the scene.
 */
package unnamed;

public final class TutorialScene extends GameScene {

    private static final int[] xOffs = new int[]{
       0, 14, 7, 21
    };

    private static final int[] yOffs = new int[]{
       0, 9, 18, 9
    };

    /**
     * Puts the hero at the horizontal centre of the screen, keeping its depth and setting
     * direction 1. It also pins the camera with no target and a zero offset; setPhase(5) later
     * gives the camera the hero as its target again.
     */
    public final void onMapLoaded(StageMap map) {
        super.onMapLoaded(map);
        getHeroUnit().setPosition(Game.getScreenWidth() >> 1, 0, getHeroUnit().getDepth());
        getHeroUnit().setDirection(1);
        // disable camera move at start of game
        map.getCamera().setTarget(null);
        map.getCamera().setOffset(0, 0);
    }

    public final Screen createTransition() {
        // Phase 3 sets bossStarted and falls through to the default transition. update waits
        // for that flag before entering phase 4.
        switch (phase) {
            case 1: {
                return new MainMenu(1);
            }
            case 3: {
                bossStarted = true;
            } // NOBREAK
            default: {
                return super.createTransition();
            }
        }
    }

    protected final StageMap createMap() {
        return new StageMap(this, "SL_1", 480);
    }

    public final BattleUi createHud() {
        return new BattleHud(this);
    }
    
    /**
     * The cast holds because createHud always returns a BattleHud.
     */
    public final void addUnit(Unit p) {
        ((BattleHud) getHud()).addUnit(p);
    }

    /**
     * remaining starts at 4 in loadStep 8 and drops on each call. At zero, hero classes below 2 go
     * to ScreenChange(3) and all others to ScreenChange(29).
     */
    public final void onUnitDeath(Unit p) {
        super.onUnitDeath(p);
        remaining--;
        if (remaining <= 0) {
            if (GameData.getHeroClass() < 2) {
                Game.setScene(new ScreenChange(3, false));
            } else {
                Game.setScene(new ScreenChange(29, false));
            }
        }
    }

    private int[] pressesLeft; // presses still needed for each tutorial step
    private int index; // current tutorial step
    
    private int phase = 0; 
    
    /**
     * Set in loadStep 8. setPhase(5) also uses it as the number of enemies to unfreeze.
     */
    private int remaining;
    /**
     * Written on the way into phase 3 and again in setPhase(4). Only phase 4 reads it, so the
     * value set when phase 4 begins is the one that counts.
     */
    private long deadline;
    private String[][] hintLines;
    private boolean attacked;
    private boolean bossStarted;

    /**
     * Field initializers run before this body, so hints is already filled here. Each hint is
     * wrapped once to the screen width minus 64, so drawPhase only draws lines. Each of the six
     * steps needs 8 presses.
     */
    public TutorialScene() {
        pressesLeft = new int[6];
        for (int i = 0; i < pressesLeft.length; i++) {
            pressesLeft[i] = 8;
        }
        hintLines = new String[hints.length][];
        for (int i = 0; i < hints.length; i++) {
            hintLines[i] = MathUtil.wrapText(hints[i], Graphics.getFont(),
                    Game.getScreenWidth() - 64);
        }
        showDialog(new DialogBox(
                "Đây là trận chiến về để bắt đầu làm quen với những hoạt động cơ bản của nó.",
                Data.instance.speakers[GameData.getHeroClass()], (byte) 0));
    }

    /**
     * Step 8 spawns four frozen enemies of types 4, 4, 4 and 6 around x=360±48 and z=236±24, each
     * at a quarter of its maximum HP (100 becomes 25). It returns without calling super; every
     * other step goes to the base class.
     */
    public final void loadStep(int subPhase) {
        switch (subPhase) {
            case 8: {
                byte[] types = new byte[]{4, 4, 4, 6};
                remaining = types.length;
                for (int i = 0; i < remaining; i++) {
                    Unit p = Unit.create(this,
                    types[i], 1, 360 + MathUtil.randomRange(-48, 48), 0,
                    236 + MathUtil.randomRange(-24, 24));
                    p.setFrozen(true);
                    p.setHp(p.getMaxHp() >> 2);
                    addEnemy(p);
                }
                return;
            }
        }
        super.loadStep(subPhase);
    }

    /**
     * In phase 1, refill keeps the hero topped up during the drills. The move to phase 2 waits for
     * attacked and for the hero's action to return to 0.
     */
    protected final void update() {
        super.update();
        switch (phase) {
            case 1: {
                getHeroUnit().refill();
                // Check if player has attack something
                if (attacked) {
                    if (getHeroUnit().getAction() == 0) {
                        setPhase(2);
                    }
                }
                break;
            }
            case 3: {
                if (bossStarted) {
                    setPhase(4);
                    queueDialog(new DialogBox(
                            "Sau đây là vào chiến đấu. Đánh bại bọn quái vật!",
                            Data.instance.speakers[GameData.getHeroClass()], (byte) 0));
                }
                break;
            }
            case 4: {
                // Check if 2 seconds is elapsed
                if (System.currentTimeMillis() >= deadline) {
                    setPhase(5);
                }
                break;
            }
        }
    }

    /**
     * phase is updated before the side effects run. Phase 2 adds exactly the roster's level-up
     * experience along with the upgrade dialog, and phase 4 starts the two-second countdown
     * checked in update.
     */
    private void setPhase(int newPhase) {
        phase = newPhase;
        switch (newPhase) {
            case 2: {
                queueDialog(new DialogBox(
                        "Tốt!Nâng cấp! Mỗi lần nâng cấp sẽ là 2 điểm thuộc tính và điểm kỹ năng, điểm thuộc tính có thể được chỉ định trong menu \"nhân vật\" được sử dụng để tăng cường các thuộc tính nhân vật. Phân bổ các điểm kỹ năng trong menu \"kỹ năng\", bạn có thể học các kỹ năng mới hoặc tăng cường các kỹ năng hiện có.",
                        Data.instance.speakers[GameData.getHeroClass()], (byte) 0));
                getHeroUnit().addExp(GameData.getRoster().getLevelUpExp());
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                deadline = System.currentTimeMillis() + 2000L;
                return;
            }
            case 5: {
                // let the camera follow the hero again and release the enemies
                getMap().getCamera().setTarget(getHeroUnit());
                // Unfreezes enemies 0 to remaining−1.
                for (int i = 0; i < remaining; i++) {
                    getEnemy(i).setFrozen(false);
                }
                break;
            }
        }
    }

    /**
     * Key 262144 counts only in phase 1 at step 5. Every key still goes on to super.
     */
    public final boolean onKeyPress(int key) {
        switch (phase) {
            case 1: {
                if (key == 262144) {
                    if (index == 5) {
                        attacked = true;
                    }
                }
                break;
            }
            default: {
            }
        }
        return super.onKeyPress(key);
    }

    /**
     * In phase 1, each of steps 0–4 accepts two key codes, and only while index is on that step.
     * For example, eight presses of key 1 or 1024 bring pressesLeft[0] to 0, and advanceStep then
     * moves index to 1. Counts are floored at 0. Every path forwards the key to super.
     */
    public final boolean handleKey(int key) {
        switch (phase) {
            case 0: {
                switch (key) {
                    case 16:
                    case 32:
                    case 8192: {
                        // The empty default below makes the fall-through from this case harmless.
                        setPhase(1);
                    }
                    default: {
                    }
                }
                break;
            }
            case 1: {
                switch (key) {
                    case 1:
                    case 1024: {
                        if (index == 0) {
                            pressesLeft[0] = MathUtil.max(0,
                                    pressesLeft[0] - 1);
                            advanceStep();
                        }
                        break;
                    }
                    case 2:
                    case 65536: {
                        if (index == 1) {
                            pressesLeft[1] = MathUtil.max(0,
                                    pressesLeft[1] - 1);
                            advanceStep();
                        }
                        break;
                    }
                    case 4:
                    case 4096: {
                        if (index == 2) {
                            pressesLeft[2] = MathUtil.max(0,
                                    pressesLeft[2] - 1);
                            advanceStep();
                        }
                        break;
                    }
                    case 8:
                    case 16384: {
                        if (index == 3) {
                            pressesLeft[3] = MathUtil.max(0,
                                    pressesLeft[3] - 1);
                            advanceStep();
                        }
                        break;
                    }
                    case 16: // Attack
                    case 8192: {
                        if (index == 4) {
                            pressesLeft[4] = MathUtil.max(0,
                                    pressesLeft[4] - 1);
                            advanceStep();
                        }
                        break;
                    }
                    default: {
                    }
                }
                break;
            }
            case 2: {
                switch (key) {
                    case 16:
                    case 32:
                    case 8192: {
                        setPhase(3);
                        deadline = System.currentTimeMillis() + 2000;
                        break;
                    }
                }
                break;
            }
        }
        return super.handleKey(key);
    }

    /**
     * Does nothing until the current step's count reaches 0, and index stops at 5. Step 5 is never
     * counted down; it ends through attacked instead. Entering step 5 sets the roster's active
     * skill from hero 0.
     */
    private void advanceStep() {
        if (pressesLeft[index] > 0) {
            return;
        }
        if (index < 5) {
            index++;
            if (index == 5) {
                GameData.getRoster().setActiveSkill(GameData.getRoster().getHero(0));
            }
        }
    }

    /**
     * keyLabels and hints are indexed by step and need six entries, one per step.
     */
    private String[] keyLabels = new String[]{
        "2", "8", "4", "6", "5", "0"
    };

    /**
     * Wrapped into hintLines by the constructor, so changing this text only takes effect in a new
     * TutorialScene.
     */
    private String[] hints = new String[]{
        "Nhân 2 để di chuyển lên",
        "Nhân 8 để di chuyển xuống",
        "nhân 4 để di chuyển sang trái",
        "nhấn 6 để di chuyển sang phải",
        "Nhấn và giữ 5 để tấn công",
        "Nhấn 0 để thực hiện kĩ năng hiện có"
    };

    /**
     * Phase 1 draws a 66-pixel panel at y=80, a title at y=82, and the wrapped lines from y=102 in
     * 20-pixel steps. The key button is drawn at (24,102), and its label sits 6 pixels higher when
     * drawKeyButton returns true, otherwise 4. Phases 3 and 4 draw fixed text, and super draws
     * last.
     */
    public final void drawPhase(Graphics g) {
        switch (phase) {
            case 1: {
                // Draw hints
                Draw.fillPanel(g, 0, 80, Game.getScreenWidth(), 66);
                g.setColor(0xFFFFFF);
                int yp = 102;
                final int xp = 40;
                g.drawString("Nhắc nhở", xp, 82, 20);
                for (int i = 0; i < hintLines[index].length; i++) {
                    g.drawString(hintLines[index][i], xp, yp, 20);
                    yp += 20;
                }
                // Draw key button with its label
                int xo = 24;
                final int yo = 102;
                if (Draw.drawKeyButton(g,xo, yo, 3)) {
                    Draw.drawText(g,1,keyLabels[index], xo, yo - 6, 3);
                } else {                  
                    Draw.drawText(g,1,keyLabels[index], xo, yo - 4, 3);
                }
                break;
            }
            case 3: {
                // Draw hints
                Draw.fillPanel(g, 0, 80, Game.getScreenWidth(), 66);
                g.setColor(-1);
                g.drawString("Mở trình đơn: phím phải", 0, 82, 20);
                g.drawString("phân bổ các điểm thuộc tính", 0, 102, 20);
                g.drawString("học tập kỹ năng ", 0, 122, 20);
                break;
            }
            case 4: {
                // Draw hints
                Draw.fillPanel(g, 0, 80, Game.getScreenWidth(), 44);
                g.setColor(0xFFFFFF);
                g.drawString(deathText, Game.getScreenWidth() >> 1, 92,
                        17);
                break;
            }
        }
        super.drawPhase(g);
    }
    
    
    /**
     * Shown centred during phase 4.
     */
    private String deathText = "Giết!!!!!!";


    public final void goToTitle() {
        Game.setScene(new TitleScreen());
    }

    public final ListEntry createSprite(String fileName, byte type,
            int hp, int mp, int duration,
            int extra) {
        // These two sprites are not used in the tutorial
        if (fileName.equals("door_arrow") || fileName.equals("CJ_men")) {
            return null;
        }
        return super.createSprite(fileName, type, hp, mp, duration,
                extra);
    }

    public final boolean allowsRetreat() {
        return false;
    }

    public final void onUnitAdded(Unit u) {
    }

    /**
     * Before phase 5 the view is limited to one screen, which matches the pinned camera. From
     * phase 5 on, the base class width applies.
     */
    public final int getViewWidth() {
        if (phase < 5) {
            return Game.getScreenWidth();
        }
        return super.getViewWidth();

    }
}
