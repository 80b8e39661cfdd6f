/*
 * In-game menu with two label sets: category 0 lists character, skills, bag, save and system, and
 * category 1 lists music, help and return to title. activate matches the selected label by
 * reference against literals and opens the matching screen or scene. "Hệ thống" opens the second
 * set as a new MainMenu.
 */
package unnamed;

public final class MainMenu extends MenuBase {
	private static String[][] labels = {
			{"Nhân vật", "kỹ năng", "Balô", "Lưu trò chơi", "Hệ thống"}, 
			{"Âm nhạc", "Trợ giúp", "Trở lại menu chính"}
		};
	private static byte[][] menuIds = {
			{1, 3, 2, 0, 13, 13}, 
			{4, 5, 6}
		};

	public MainMenu(int category) {
		super(labels[category]);
	}
	
	public final void activate() {
		if (!hasSelection())
			return;
		
		String label = getSelectedLabel();
		// == compares references, so a branch matches only when the label is the same interned
		// literal as in labels.
		if (label == "Balô")
			Game.getStack().push(new BagScreen());
		else if (label == "Nhân vật")
			Game.getStack().push(new CharacterScreen());
		else if (label == "kỹ năng")
			Game.getStack().push(new SkillTreeScreen());
		else if( label == "Trợ giúp")
			Game.getStack().push(new HelpScreen());
		else if( label == ("th" + "ị" + " trấn"))
			Game.setScene(new TownScene());
		else if( label == ("Quay" + " trở lại" + " thành " + "phố"))
			Game.setScene(MapScene.getInstance());
		else if(label == "Âm nhạc") 
			Game.getStack().push(new SettingsScreen());
		else if(label == "Trở lại menu chính")
			Game.setScene(new TitleScreen());
		else if(label == "Lưu trò chơi") {
			// Both the save and the settings records are written before the confirmation is shown.
			GameData.writeSave();
			GameData.writeSettings();
			Game.getStack().push(new MessageDialog("Hoàn thành hồ sơ lưu giữ", 
					(byte)0));
		} else if(label == "Boss Rush") {
			// The boss ids are passed to the ValuePicker as its values, chosen by index from 0 to
			// ids.length - 1.
			int[] ids = {7,18,25,26,54,69,81,97,110,134,147,165,
					182,205,206,236,246,264,277,300,315,
					330,362,380,408,427};
			Game.getStack().push(new ValuePicker(this, "chọn BOSS", 0, 0, ids.length - 1, ids));
		} else if(label == "Hệ thống") {
			Game.getStack().push(new MainMenu(1));
		}
		// close runs after every branch, including the ones that push another screen.
		close();
	}
}
