/*
 * Panel for the hero class picked in a HeroSelectScreen. Its top block shows the name and three
 * class labels, and its lower block shows the hero description, wrapped once at construction to
 * the screen width minus 16. Confirm closes this panel and the selection screen and then pushes a
 * SaveSlotMenu for the hero with pushFirst; back closes only this panel.
 */
package unnamed;

public final class ClassInfoPanel extends ScreenBase {
	private HeroSelectScreen heroSelect;
	private String[] descriptionLines;
	
	private static final String[][] infoLabels = {
		{"NV: Kiếm sĩ", "Vũ khí: Gươm", "Loại đồ: armor"},
		{"NV: Xạ thủ", "Vũ khí: Nỏ", "Loại đồ: Light A"},
		{"NV: Pháp sư", "Vũ khí: trượng", "Loại đồ: đồ vải"},
		{"NV: Assassin", "Vũ khí: Song kiếm", "Loại đồ: Light A"}
	};
	
	public ClassInfoPanel(HeroSelectScreen screen) {
		// The panel starts 28 pixels down and leaves 20 pixels free at the bottom, so its height
		// is the screen height minus 48.
		super(0, 28, Game.getScreenWidth(), Game.getScreenHeight() - 28 - 20);
		this.heroSelect = screen;
		descriptionLines = MathUtil.wrapText(Data.instance.heroDescriptions[screen.getSelectedHero()], Game.getScreenWidth() - 16);
	}
	
	protected final void render(Graphics g) {
		Draw.drawPanel(g, 0, 0, getWidth(), 90);
		g.drawOutlinedString(Data.instance.heroNames[heroSelect.getSelectedHero()], 0, 0xffffff, 10, 8, 20);
		
		// Label lines go bottom-up: y starts at 86 and each step subtracts the font height minus
		// 2. With a 14-pixel font the lines sit at 86, 74 and 62.
		int y = 86;
		g.setColor(0xffffff);
		for (int i = 0; i < infoLabels[heroSelect.getSelectedHero()].length; i++) {
			g.drawString(infoLabels[heroSelect.getSelectedHero()][i], 10, y, 36);
			y -= Graphics.getFont().getHeight() - 2;
		}
		
		y = 90;
		int h = getHeight() - 90;
		Draw.drawPanel(g, 0, 90, getWidth(), h);

		y += 8;
		g.setColor(0xffffff);
		for (int i = 0; i < descriptionLines.length; i++) {
			g.drawString(descriptionLines[i], 8, y, 20);
			y += Graphics.getFont().getHeight();
		}
	}
	
	public final boolean handleKey(int key) {
		switch (key) {
			case 16 :
			case 32 :
			case 8192 :
				close();
				heroSelect.close();
				Game.getStack().pushFirst(new SaveSlotMenu(heroSelect.getSelectedHero()));
				break;
			case 64 :
				close();
				break;
			default :
				super.handleKey(key);
		}
		return true;
	}
}
