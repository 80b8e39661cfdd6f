package unnamed;

public final class HeroSelectScreen extends HeroScreen
{
    public HeroSelectScreen(int caption)
    {
        super(caption, "ch\u1ecdn m\u1ed9t anh h\u00f9ng");
    }
    
    /**
     * Two lines per hero: the name, then the profession.
     */
    public final String[] getHeroInfo(int index)
    {
        return new String[] {
            Data.heroData.names[index],
            "Ngh\u1ec1 Nghi\u1ec7p:" + Data.heroData.professions[index]
        };
    }
    
    public final ListEntry createEntry(int index)
    {
        return new HeroEntry(this, GameData.heroes[index], 0, 0, 0);
    }
    
    public final void onConfirm()
    {
        // While at least one hero exists and id 1 is not purchased, confirmation is asked first.
        // Otherwise the class info panel opens directly over this screen.
        if (getHeroCount() > 0 && Util.isPurchased((byte)1) == false)
        {
            Game.getStack().push(new ConfirmDialog(this, "Th\u1ee3 s\u0103n, ph\u00e1p s\u01b0, v\u00e0 s\u00e1t th\u1ee7 cho m\u1ed9t ngh\u1ec1 nghi\u1ec7p c\u1ee5 th\u1ec3, c\u1ea7n ph\u1ea3i \u0111\u01b0\u1ee3c k\u00edch ho\u1ea1t tr\u01b0\u1edbc khi b\u1ea1n c\u00f3 th\u1ec3 s\u1eed d\u1ee5ng. \u0110\u01b0\u1ee3c k\u00edch ho\u1ea1t ngay l\u1eadp t\u1ee9c?", (byte) 1));
        }
        else
        {
            Game.getStack().push(new ClassInfoPanel(this));
        }
    }
}
