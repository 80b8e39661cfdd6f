/*
 * Describes each level of a battle stage, selected by a level index: its name, the bounds on unit
 * counts, a pool of enemy ids and a spawn X range that depends on the difficulty. The constructor
 * fills the pool from the level's row in enemyIds and then records the level index. After that,
 * every getter reads its table through getLevelIndex(). drawPoolId takes ids out of the pool at
 * random without putting them back. randomSpawnX and getSpawnMax read the same spawnRanges cell,
 * indexed first by GameData.getDifficulty() and then by the level.
 */
package unnamed;

import java.util.Vector;

public final class Stage extends BattleScene {

    /**
     * Indexed by level index in getName, so the table needs one entry per level.
     */
    public static final String[] names = new String[]{
        "Lost Fortress",
        "Emerald",
        "Vành đai lửa",
        "Địa ngục sâu",
        "Pháo đài Crimson"
    };
    public static final int[][] thresholds = new int[][]{
        new int[]{10, 20, 30, 40, 50},
        new int[]{60, 70, 80, 90, 99},
        new int[]{99, 99, 99, 99, 99,}
    };
    /**
     * Each row holds {min, max}, read by getMinUnits and getMaxUnits. For example, level index 0
     * gives min 0 and max 4.
     */
    private static byte[][] unitCounts = new byte[][]{
        /* 1 */
        new byte[]{0, 4},
        /* 2 */
        new byte[]{2, 2},
        /* 3 */
        new byte[]{1, 2},
        /* 4 */
        new byte[]{1, 3},
        /* 5 */
        new byte[]{1, 3},
    };
    /**
     * One row per level. fillPool copies the row into the pool, and the row's length also sets the
     * pool's starting capacity.
     */
    private static byte[][] enemyIds = new byte[][]{
        /* 1 */
        new byte[]{39, 40, 41},
        /* 2 */
        new byte[]{40, 41, 42},
        /* 3 */
        new byte[]{40, 41, 42, 43},
        /* 4 */
        new byte[]{41, 42, 43, 44},
        /* 5 */
        new byte[]{41, 42, 43, 44, 45},
    };

    public static final int[] prices = new int[]{
        /*  0 */ 5000,
        /*  1 */ 10000,
        /*  2 */ 20000,
        /*  3 */ 30000,
        /*  4 */ 50000
    };
    /**
     * Entries 1 and 3 are -1, and they line up with the empty strings at the same positions in
     * each descriptions row and the zero entries in colors.
     */
    public static final int[] slots = new int[]{
        /*  0 */ 3,
        /*  1 */ -1,
        /*  2 */ 4,
        /*  3 */ -1,
        /*  4 */ 5
    };
    public static final String[][] descriptions = new String[][]{
        new String[]{
            "+30% Tốc độ phục hồi",
            "",
            "40 độ bền",
            "",
            "10% của tất cả các chấn thương"
        },
        /*  1 */
        new String[]{
            "+20% Tốc độ phục hồi năng lượng",
            "",
            "10 nhanh nhẹn 25 độ bền",
            "",
            "10% của tất cả các chấn thương"
        },
        /*  2 */
        new String[]{
            "+30% tốc độ phục hồi  MP",
            "",
            "15 Trí tuệ 20 độ bền",
            "",
            "10% của tất cả các chấn thương"
        },
        /*  3 */
        new String[]{
            "+20% Tốc độ phục hồi năng lượng",
            "",
            "10 nhanh nhẹn 25 độ bền",
            "",
            "10% của tất cả các chấn thương"
        },
    };
    public static final int[] colors = new int[]{
        0x83FE77,
        0x000000,
        0x77D9FE,
        0x000000,
        0xE077FE
    };
    /**
     * Indexed [difficulty][level index] to a {low, high} pair. For example, difficulty 1 and level
     * index 2 give randomSpawnX the range 90 to 99, and getSpawnMax returns 99.
     */
    public static final short[][][] spawnRanges = new short[][][]{
        new short[][]{
            /*  1 */ new short[]{10, 19},
            /*  2 */ new short[]{20, 29},
            /*  3 */ new short[]{30, 39},
            /*  4 */ new short[]{40, 49},
            /*  5 */ new short[]{50, 59}
        },
        new short[][]{
            /*  1 */ new short[]{70, 79},
            /*  2 */ new short[]{80, 89},
            /*  3 */ new short[]{90, 99},
            /*  4 */ new short[]{100, 109},
            /*  5 */ new short[]{110, 119}
        },
        new short[][]{
            /*  1 */ new short[]{130, 139},
            /*  2 */ new short[]{140, 149},
            /*  3 */ new short[]{150, 159},
            /*  4 */ new short[]{160, 169},
            /*  5 */ new short[]{170, 180}
        }
    };

    private Vector pool; // enemies not yet spawned for this level

    /**
     * fillPool takes the level as a parameter because setLevelIndex only runs after it, so
     * getLevelIndex cannot be used yet at this point.
     */
    public Stage(int level) {
        pool = new Vector(enemyIds[level].length);
        fillPool(level);
        setLevelIndex(level);
    }

    public final String getName() {
        return names[getLevelIndex()];
    }

    public final int getMinUnits() {
        return unitCounts[getLevelIndex()][0];
    }

    public final int getMaxUnits() {
        return unitCounts[getLevelIndex()][1];
    }

    private void fillPool(int level) {
        for (int i = 0; i < enemyIds[level].length; i++) {
            pool.addElement(new Integer(enemyIds[level][i]));
        }
    }
    
    /**
     * Looks up the unit-type category of the enemy's type. Categories 1 and 2 swap to bonus types
     * 2 and 1, and every other category defers to BattleScene.
     */
    public final int getBonusType(int idx) {
        switch(Data.instance.unitTypes[getEnemy(idx).type]){
            case 1: {
                return 2;
            }
            case 2: {
                return 1;
            }
            default: {
                return super.getBonusType(idx);
            }
        }
    }

    public final boolean isLocked() {
        return false;
    }

    public final int getReward() {
        return 0;
    }

    public final boolean hasBoss() {
        return false;
    }

    /**
     * The cutscene screen is pushed before begin() runs, so it sits on top while the stage starts.
     */
    public final void enter() {
        pushScreen(new CutsceneScreen(this));
        begin();
    }

    /**
     * Hero stats live 100 entries past the hero index; for example, heroIndex 0 reads
     * Data.getStats(100).
     */
    public final int[] getStatsFor(int heroIndex) {
        return Data.getStats(heroIndex + 100);
    }

    public final int randomSpawnX() {
        return MathUtil.randomRange(
                spawnRanges[GameData.getDifficulty()][getLevelIndex()][0],
                spawnRanges[GameData.getDifficulty()][getLevelIndex()][1]);
    }

    /**
     * Picks a random position, removes that Integer and returns its byte value, so no id comes
     * back twice. The ids in each row are distinct and below 128, so removeElement drops the
     * chosen entry and byteValue is exact. Returns -1 once the pool is empty.
     */
    public final byte drawPoolId() {
        if (pool.size() > 0) {
            Integer i = (Integer) pool.elementAt(MathUtil.random(pool.size()));
            pool.removeElement(i);
            return i.byteValue();
        }
        return -1;
    }

    /**
     * The upper bound of the same range that randomSpawnX draws from.
     */
    public final int getSpawnMax() {
        return spawnRanges[GameData.getDifficulty()][getLevelIndex()][1];
    }

    public final void onUnitAdded(Unit u) {
    }
}
