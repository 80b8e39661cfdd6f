/*
 * Drives the skill tree, shortcut and character screens with the Harness key helpers and checks
 * the Roster they change. Before each test a new game replaces the state, and the roster is
 * fetched again so assertions read that game's roster. study learns one cell and returns any
 * refusal text, and levelTo sets the hero level the test needs.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Harness.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The skill tree, learning and its refusals, shortcuts, and attribute points. */
public class SkillsTest {
    private Roster roster;

    @BeforeClass
    public static void boot() throws Exception {
        start();
    }

    @Before
    public void freshGame() {
        newGame(0, new TownScene());
        roster = GameData.getRoster();
    }

    /**
     * Opens a fresh SkillTreeScreen and presses 8 once per cell to reach it, then 16, 2, 16. A
     * MessageDialog on top means a refusal: its lines are joined with single spaces ("a" and "b"
     * give "a b") and 16 dismisses it. An empty result therefore means the cell was learned. The
     * stack must be empty after 64, so no call leaves a screen behind.
     */
    private static String study(int cell) {
        Game.getStack().push(new SkillTreeScreen());
        for (int i = 0; i < cell; i++)
            keys(8);
        keys(16, 2, 16);
        String text = "";
        if (top() instanceof MessageDialog) {
            String[] lines = ((MessageDialog) top()).lines;
            for (int i = 0; i < lines.length; i++)
                text += (i > 0 ? " " : "") + lines[i];
            keys(16);
        }
        keys(64);
        assertNull(top());
        return text;
    }

    /**
     * Each round adds exactly the experience for the next level, so the loop ends only if that
     * raises the level.
     */
    private void levelTo(int level) {
        while (roster.getLevel() < level)
            roster.addExp(roster.getLevelUpExp());
    }

    @Test
    public void learningChecksPointsMaxLevelHeroLevelAndPrerequisiteInThatOrder() {
        // Each call trips a different check. Level 1 fails before level 2 does. At level 6, cell 2
        // is refused while cell 1, asked next, is learned.
        assertEquals("Thi\u1ebfu \u0111i\u1ec3m k\u1ef9 n\u0103ng", study(1));
        levelTo(2);
        assertEquals("Thi\u1ebfu tr\u00ecnh \u0111\u1ed9 nh\u00e2n v\u1eadt", study(1));
        levelTo(6);
        assertEquals("Pre-k\u1ef9 n\u0103ng c\u1ea5p d\u01b0\u1edbi", study(2));
        int points = roster.getSkillPoints();
        assertEquals("", study(1));
        // A successful learn sets hero 1's level to 1 and costs exactly one skill point.
        assertEquals(1, roster.getHero(1).getLevel());
        assertEquals(points - 1, roster.getSkillPoints());
        // Forcing the value to 10 makes the next learn of the same cell hit the max-level refusal.
        roster.getHero(1).setValue(10);
        assertEquals("K\u1ef9 n\u0103ng \u0111\u00e3 \u0111\u1ea1t \u0111\u1ebfn m\u1ee9c cao nh\u1ea5t", study(1));
    }

    @Test
    public void aLearnedActiveSkillGoesOnAShortcutThatItsKeyUses() {
        levelTo(3);
        study(1);
        Game.getStack().push(new SkillTreeScreen());
        keys(8, 16);
        // On a learned active cell, 8 then 16 opens a ShortcutCommand rather than a plain learn
        // screen.
        assertTrue(top() instanceof ShortcutCommand);
        keys(2, 2, 16, 8, 16);
        // Shortcut slot 1 must hold the very object that getHero(1) returns.
        assertSame(roster.getHero(1), roster.getShortcut(1));
        keys(64);
        GameScene scene = (GameScene) Game.getScene();
        // With the screen closed, key 512 in the scene must set the hero unit's action to 2.
        keys(512);
        assertEquals(2, scene.getHeroUnit().getAction());
    }

    @Test
    public void passiveSkillsCannotBeShortcutsButRaiseTheAttack() {
        levelTo(2);
        int atk = roster.atk;
        Game.getStack().push(new SkillTreeScreen());
        keys(2, 16);
        // A passive cell opens a LearnSkillScreen that is not a ShortcutCommand, so it offers no
        // shortcut.
        assertTrue(top() instanceof LearnSkillScreen && !(top() instanceof ShortcutCommand));
        keys(2, 16, 64);
        assertEquals(1, roster.getHero(4).getLevel());
        assertTrue(roster.atk > atk);
    }

    @Test
    public void attributePointsFromLevelUpsAreSpentOnTheCharacterScreen() {
        int hp = roster.maxHp;
        Game.getStack().push(new CharacterScreen());
        keys(16);
        // With no bonus points yet, confirming leaves max HP unchanged.
        assertEquals(hp, roster.maxHp);
        levelTo(2);
        // Max HP is read again after the level-up so that only the spent point's gain is compared.
        hp = roster.maxHp;
        keys(16, 2, 2, 16);
        // One point in attrs[2] adds 10 max HP and uses up the only bonus point that reaching
        // level 2 gave.
        assertEquals(hp + 10, roster.maxHp);
        assertEquals(1, roster.attrs[2]);
        assertEquals(0, roster.getBonusPoints());
    }
}
