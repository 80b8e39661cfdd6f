/*
 * A skill menu that intercepts one label: that label switches the skill tree into shortcut
 * assignment and closes the menu, and every other label is left to LearnSkillScreen.
 */
package unnamed;

/** Row 1 of LearnSkillScreen for a learned skill: "phím tắt" puts the tree in slot mode. */
public final class ShortcutCommand extends LearnSkillScreen {
    private final SkillTreeScreen tree;

    public ShortcutCommand(SkillTreeScreen tree, int index, Hero skill) {
        super(index, skill);
        this.tree = tree;
    }

    public void activate() {
        // The == test relies on MenuBase returning the label object itself and on equal string
        // literals being the same interned String.
        if (getSelectedLabel() == "ph\u00edm t\u1eaft") {
            SkillTreeScreen.enterAssignMode(tree, (byte) 1);
            close();
        } else {
            super.activate();
        }
    }
}
