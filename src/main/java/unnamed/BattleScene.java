/*
 * Runs a stage fight on top of GameScene: begin starts spawning, every update and every death
 * refill the enemies, and each death drops items chosen by the unit's level and its type's drop
 * category. When the pool is empty and the field is clear, a boss may come once. Its death, or the
 * last death when there is no boss, pays the reward, switches to a new TownScene and pushes a
 * victory message. Subclasses supply the counts, pool draws, levels, stats and reward.
 */
package unnamed;

/**
 * A battlefield: enemies come from the stage's pool, of level randomSpawnX() with the stage's
 * stats for the hero's class; when no more than getMinUnits() live, more come, up to
 * getMaxUnits(). When the pool is empty and the last one dies the stage is won: the reward, and
 * back to the town.
 */
public abstract class BattleScene extends GameScene {
    private int levelIndex;
    /**
     * started keeps update from spawning until begin runs. poolEmpty records that drawPoolId
     * returned a negative id. bossCame lets the boss come only once.
     */
    private boolean started, poolEmpty, bossCame;

    public final void setLevelIndex(int index) {
        levelIndex = index;
    }

    public final int getLevelIndex() {
        return levelIndex;
    }

    public abstract int getMinUnits();

    public abstract int getMaxUnits();

    public abstract byte drawPoolId();

    public abstract int randomSpawnX();

    public abstract int getSpawnMax();

    public abstract int[] getStatsFor(int heroIndex);

    public abstract boolean isLocked();

    public abstract int getReward();

    public abstract boolean hasBoss();

    protected StageMap createMap() {
        return new StageMap(this, "arena", 480);
    }

    /** The drop category of an entry: its unit type's. */
    public int getBonusType(int idx) {
        return Data.instance.unitTypes[getEnemy(idx).type];
    }

    public final void begin() {
        started = true;
        spawn();
    }

    private void spawn() {
        // Refills only when the field has dropped to getMinUnits() or below, then tops it up to
        // getMaxUnits(). With min 2 and max 5, nothing happens at 3 living, and at 2 living three
        // are added.
        if (getEnemyCount() > getMinUnits())
            return;
        while (getEnemyCount() < getMaxUnits()) {
            byte id = drawPoolId();
            // A negative id ends the pool, and the refill stops there even if fewer than the
            // maximum are alive.
            if (id < 0) {
                poolEmpty = true;
                return;
            }
            spawn(id, randomSpawnX());
        }
    }

    private void spawn(byte type, int level) {
        Unit u = Unit.create(this, type, level, 200 + MathUtil.random(260), 0, 200 + MathUtil.random(100));
        // Every enemy takes the stage's stats for the hero's class, so the same unit type fights
        // differently for each class.
        u.setStats(getStatsFor(GameData.getHeroClass()));
        addEnemy(u);
    }

    protected void update() {
        super.update();
        if (started)
            spawn();
    }

    public boolean allowsRetreat() {
        return !isLocked();
    }

    public void onUnitDeath(Unit u) {
        // The drop is chosen while u still stands among the enemies at index i, before
        // super.onUnitDeath runs, because getBonusType looks the entry up by that index.
        for (int i = 0; i < getEnemyCount(); i++)
            if (getEnemy(i) == u)
                drop(Item.findDrops(u.level, getBonusType(i)));
        super.onUnitDeath(u);
        // The refill comes first, so while the pool still has ids the field never empties, and the
        // victory check below passes only after the pool is drained.
        spawn();
        if (getEnemyCount() > 0 || !poolEmpty)
            return;
        // The boss is the dying unit's type at level getSpawnMax(). bossCame makes the boss's own
        // death go on to the reward instead of spawning again.
        if (hasBoss() && !bossCame) {
            bossCame = true;
            spawn(u.type, getSpawnMax());
            return;
        }
        GameData.addGold(getReward());
        // setScene unloads this scene and clears the screen stack, so the victory dialog is pushed
        // after it and stays visible over the town.
        Game.setScene(new TownScene());
        Game.getStack().push(new MessageDialog("Chi\u1ebfn th\u1eafng! +" + getReward(), (byte) 0));
    }
}
