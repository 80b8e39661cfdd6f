/*
 * Menu of three difficulties. Picking one at or below GameData.getUnlockedDifficulty sets it,
 * loads the current save slot and switches to the map scene. Otherwise a message names the
 * previous and the chosen difficulty, each with its colour prefix.
 */
package unnamed;

public final class DifficultyMenu extends MenuBase {
	public static final String[] difficultyNames =
		{"Bình thường", "Khó", "Rất khó"};
	public static final String[] colorCodes = 
		{"|c77D9FE", "|cE077FE", "|cFED677"};
	
	public DifficultyMenu() {
		super(difficultyNames);
	}
	
	public final void activate() {
		if(!hasSelection()) return;
		int n = getSelectedIndex();
		if(GameData.getUnlockedDifficulty() >= n) {
			GameData.setDifficulty(n);
			GameData.loadSlot(GameData.getSaveSlot());
			Game.setScene(MapScene.getInstance());
			close();
		} else 
			Game.getStack().push(new 
				MessageDialog("giải phóng" + colorCodes[n - 1] + 
					difficultyNames[n - 1] + 
				"| Khó hơn" + colorCodes[n] +
					difficultyNames[n] + "| khó khăn", 
				(byte)0));
	}
}
