/*
 * Models one fighter on a stage: stats scaled from a per-type table, a position clamped to the
 * view and the ground band, and short timed actions. The scene calls update every frame; it counts
 * down the action, the hurt flash and the strike cooldown, and an enemy also steps toward the hero
 * and strikes. attack settles hits at once through hit and damage. A unit brought to 0 hp is
 * handed to the scene, and the hero's death sends the game to the title. The static frames,
 * hitEffect and stats must be set before create or draw run.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A fighter on a StageMap: x along the map, z the depth (its screen row), y the height. Enemies
 * walk to the hero and strike; a unit at 0 HP dies and is handed to its scene.
 */
public final class Unit {
    /** One image per unit type and the hit flash, loaded by Assets. */
    static Image[] frames;
    static Image hitEffect;
    /** The stats table by unit type: hp, mp, atk, def, exp; loaded by Assets.loadTables. */
    static int[][] stats;
    public final byte type;
    final int level;
    private final GameScene scene;
    int x, y, z, hp, mp, maxHp, maxMp, atk, def;
    /**
     * dir is +1 when facing right and -1 when facing left. timer counts the frames of the current
     * action, hurt counts the frames of the hit flash, and cooldown counts an enemy's frames
     * between strikes.
     */
    private int dir = 1, action, timer, cooldown, hurt;
    private boolean frozen;

    private Unit(GameScene scene, byte type, int level) {
        this.scene = scene;
        this.type = type;
        this.level = level;
    }

    /** A unit of the type at the level: the type's stats grow a tenth a level. */
    public static Unit create(GameScene scene, byte type, int level, int x, int y, int z) {
        Unit u = new Unit(scene, type, level);
        u.setPosition(x, y, z);
        u.setStats(stats[type]);
        return u;
    }

    final void setStats(int[] s) {
        if (s == null)
            return;
        // Each level adds a tenth of the base value. At level 5, f = 15, so a base hp of 100
        // becomes 100 * 15 / 10 = 150; integer division drops any fraction.
        int f = 10 + level;
        setStats(s[0] * f / 10, s[1] * f / 10, s[2] * f / 10, s[3] * f / 10);
        // The four-value setStats only lowers hp and mp to the new maxima, and a new unit starts
        // at 0, so both are filled up here afterwards.
        hp = maxHp;
        mp = maxMp;
    }

    final void setStats(int hp, int mp, int atk, int def) {
        maxHp = hp;
        maxMp = mp;
        this.atk = atk;
        this.def = def;
        // Current hp and mp are capped at the new maxima, and lower values are kept.
        this.hp = Math.min(this.hp, hp);
        this.mp = Math.min(this.mp, mp);
    }

    /** Exp a kill of this unit gives. */
    final int getExp() {
        int[] s = stats[type];
        // When the type has no table row, a kill gives ten exp per level.
        return s == null ? level * 10 : s[4] * level;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public int getMaxHp() {
        return maxHp;
    }

    public void setPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getDepth() {
        return z;
    }

    public void setDirection(int dir) {
        this.dir = dir;
    }

    public void refill() {
        hp = maxHp;
        mp = maxMp;
    }

    /** 0 idle, 1 attacking, 2 using a skill. */
    public int getAction() {
        return action;
    }

    public void addExp(int n) {
        GameData.getRoster().addExp(n);
    }

    /** Moves within the scene's view width and the ground's depth band (200 to 300). */
    final void move(int dx, int dz) {
        if (dx != 0)
            dir = dx < 0 ? -1 : 1;
        // x stays 8 pixels inside the view on both sides, and a move never changes the height y.
        x = Math.max(8, Math.min(scene.getViewWidth() - 8, x + dx));
        z = Math.max(200, Math.min(300, z + dz));
    }

    /**
     * A plain strike, or the skill when it is learned and MP lasts: the skill reaches twice as
     * far and hits harder by its power.
     */
    final void attack(Hero skill) {
        if (action != 0 || frozen)
            return;
        int reach = 40, power = 100;
        // The mp taken is cost / 100: a cost of 500 needs and takes 5 mp, and a cost under 100
        // takes none.
        if (skill != null && skill.getLevel() > 0 && mp >= skill.getCost() / 100) {
            mp -= skill.getCost() / 100;
            reach = 80;
            power = skill.getPower();
            action = 2;
            timer = 6;
        } else {
            action = 1;
            timer = 4;
        }
        // An enemy strikes only the hero, and the hero strikes every enemy. The list is walked
        // from the end, so an enemy removed on death does not shift the ones still to be checked.
        if (this != scene.getHeroUnit())
            hit(scene.getHeroUnit(), reach, power);
        for (int i = scene.getEnemyCount() - 1; this == scene.getHeroUnit() && i >= 0; i--)
            hit(scene.getEnemy(i), reach, power);
    }

    private void hit(Unit u, int reach, int power) {
        // dx is the distance in the facing direction. Facing left (dir -1) from x 100, a target at
        // 80 gives dx = 20, inside the plain reach of 40. Targets up to 8 pixels behind are also
        // hit, and the depths must differ by 16 or less.
        int dx = (u.x - x) * dir;
        if (dx >= -8 && dx <= reach && Math.abs(u.z - z) <= 16)
            u.damage(atk * power / 100 - u.def / 2);
    }

    final void damage(int n) {
        // A dead unit takes no further hits, so its death is reported only once.
        if (hp <= 0)
            return;
        // Every hit takes at least 1 hp, even when the defense outweighs the attack.
        hp -= Math.max(1, n);
        hurt = 3;
        if (hp > 0)
            return;
        // hp is pinned at 0 before the death is reported.
        hp = 0;
        if (this == scene.getHeroUnit())
            scene.goToTitle();
        else
            scene.onUnitDeath(this);
    }

    final boolean isDead() {
        return hp <= 0;
    }

    /** One frame: the action runs out; an enemy that is not frozen walks to the hero and strikes. */
    final void update() {
        // The action ends on the frame its timer reaches 0, and a timer already at 0 stays there.
        if (timer > 0 && --timer == 0)
            action = 0;
        if (hurt > 0)
            hurt--;
        if (cooldown > 0)
            cooldown--;
        Unit hero = scene.getHeroUnit();
        // Timers still run for frozen, dead and hero units; only an enemy's walking and striking
        // are skipped.
        if (frozen || this == hero || isDead())
            return;
        int dx = hero.x - x, dz = hero.z - z;
        // An enemy closes in until it is within 32 pixels in x and 8 in depth, moving 2 pixels and
        // 1 depth step a frame. From 100 pixels away it needs 34 frames.
        if (Math.abs(dx) > 32 || Math.abs(dz) > 8) {
            move(dx > 2 ? 2 : dx < -2 ? -2 : 0, dz > 0 ? 1 : dz < 0 ? -1 : 0);
        } else if (cooldown == 0) {
            dir = dx < 0 ? -1 : 1;
            attack(null);
            // Twenty frames must pass before this enemy tries to strike again.
            cooldown = 20;
        }
    }

    final void draw(Graphics g) {
        Image img = frames[type];
        // The height y lifts the image above its ground row z, and a unit in an action is drawn 2
        // pixels higher. Transform 2 is used when the unit faces left.
        g.drawImageTransformed(img, dir < 0 ? 2 : 0, x, z - y - (action != 0 ? 2 : 0), 33);
        if (hurt > 0)
            g.drawImage(hitEffect, x, z - y - img.getHeight() / 2, 3);
    }
}
