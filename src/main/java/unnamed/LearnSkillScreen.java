/*
 * An action menu for one skill, built from one of two label rows. activate branches on the
 * selected label with ==. Study checks skill points, max level, class and prerequisites in that
 * order and shows only the first failure; it calls learnSkill only if all four pass. Once
 * something is selected, the menu closes after whichever branch runs.
 */
package unnamed;

public class LearnSkillScreen extends MenuBase
{
    private static String[][] actionNames = {
       {"Chi ti\u1ebft", "h\u1ecdc t\u1eadp", "tr\u1edf l\u1ea1i"},
       {"Chi ti\u1ebft", "h\u1ecdc t\u1eadp", "ph\u00edm t\u1eaft", "tr\u1edf l\u1ea1i"},
    };
    
    /**
     * Parallel to actionNames: each row holds one byte per label in the same position.
     */
    private static byte[][] actionIds = {
       {7, 8, 11},
       {7, 8, 12, 11},
    };
    
    private Hero skill;
    
    public LearnSkillScreen(int index, Hero skill)
    {
        super(actionNames[index]);
        this.skill = skill;
    }
    
    public void activate()
    {
        if (!hasSelection())
            return;
        
        String s;
        
        if ((s = getSelectedLabel()) == "Chi ti\u1ebft") // details
        {
            Game.getStack().push(skill.createInfoScreen());
        }
        else if (s == "h\u1ecdc t\u1eadp") // study
        {
            // Order matters: with zero points, the skill-point message wins even if the skill is
            // also maxed or blocked by class.
            if (GameData.getRoster().getSkillPoints() <= 0)
            {
                Game.getStack().push(new MessageDialog("Thi\u1ebfu \u0111i\u1ec3m k\u1ef9 n\u0103ng", (byte) 0));
            }
            else if (skill.isMaxLevel())
            {
                Game.getStack().push(new MessageDialog("K\u1ef9 n\u0103ng \u0111\u00e3 \u0111\u1ea1t \u0111\u1ebfn m\u1ee9c cao nh\u1ea5t", (byte) 0));
            }
            else if (skill.canLearnFor(GameData.getHeroClass()) == false)
            {
                Game.getStack().push(new MessageDialog("Thi\u1ebfu tr\u00ecnh \u0111\u1ed9 nh\u00e2n v\u1eadt", (byte) 0));
            }
            else if (skill.prerequisitesMet() == false) /* missing prerequisites */
            {
                Game.getStack().push(new MessageDialog("Pre-k\u1ef9 n\u0103ng c\u1ea5p d\u01b0\u1edbi", (byte) 0));
            }
            else
            {
                GameData.getRoster().learnSkill(skill);
            }
        }
        
        // Unlike ItemActionScreen, the close comes after the dialogs are pushed and runs for every
        // selected label.
        close();
    }
}
