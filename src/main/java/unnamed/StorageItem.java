package unnamed;

public final class StorageItem extends HeroScreen {
	public StorageItem(int index) {
		super(0, "Đọc lưu trữ");
	}

	/**
	 * Returns null when the slot at index is empty, so callers must check. Otherwise it returns the
	 * name of the slot's class and its level.
	 */
	public final String[] getHeroInfo(int index) {
		String[] lines;
		if (GameData.getSlotClass(index) >= 0) {
			lines = new String[2];
			int heroClass = GameData.getSlotClass(index);
			lines[0] = Data.heroData.names[heroClass];
			lines[1] = "Level:" + GameData.getSlotLevel(index);
			return lines;
		} else {
			return null;
		}
	}

	public final void onConfirm() {
		// Does nothing when the selected slot has no match. If clearing and removing leaves the
		// slot empty, it is re-added and scene 0 opens. Otherwise the difficulty menu shows.
		if (GameData.getSlotClass(this.getSelectedIndex()) >= 0) {
			GameScene.clearSharedState();
			GameData.clear(this.getSelectedIndex());
			GameData.remove(this.getSelectedIndex());
			if (GameData.isEmpty(this.getSelectedIndex())) {
				GameData.add(this.getSelectedIndex());
				Game.setScene(new SceneBase(0));
			} else {
				Game.getStack().push(new DifficultyMenu());
			}

		}
	}

	public final ListEntry createEntry(int index) {
		return null;
	}
}
