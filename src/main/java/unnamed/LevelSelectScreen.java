/*
 * Stage list drawn in a panel set 16 pixels in from each side and 48 from the top and bottom. A
 * stage is lit when the hero level reaches its threshold for the current difficulty, and each row
 * shows that threshold. Up and down move the cursor with wraparound. Confirm either reports too
 * low a level or closes and pushes a BattlefieldScreen for the stage, and back closes. Touches map
 * the bottom corners to confirm and back; tapping a row selects it, and a second tap confirms it.
 */
package unnamed;

public final class LevelSelectScreen extends ScreenBase {
	private int selectedIndex;
	
	public LevelSelectScreen(int index) {
		super(16, 48, Game.getScreenWidth() - 32, Game.getScreenHeight() - 96);
		this.selectedIndex = index;
		
	}
	
	protected final void render(Graphics g) {
		g.translate(0, 27);
		Draw.drawPanel(g, 0, 0, getWidth(), getHeight() - 27);
		// The panel height minus the 27-pixel header is split into names.length + 1 equal steps,
		// and rows start one step down. For example, 180 pixels and 5 stages give h = 30 and rows
		// at 30, 60, up to 150.
		int h = (getHeight() - 27) / (Stage.names.length + 1), y = h;
		
		for(int i = 0; i < Stage.names.length; i++) {
			if(GameData.getHeroLevel() >= Stage.thresholds[GameData.getDifficulty()][i]) {
				g.setColor(0xffffff);
			} else {
				g.setColor(0x646464);
			}
			g.drawString(Stage.names[i], 12, y, 6);
			g.drawString("mức độ:"+String.valueOf(Stage.thresholds[GameData.getDifficulty()][i]), getWidth() - 12, y, 10);
			y += h;
		}

		Draw.drawCursor(g, 4, h - 12 + selectedIndex * h, getWidth() - 8, 24);
		g.translate(0, -27);
		
		// This translates back to screen coordinates so the soft-key captions land at the screen's
		// bottom corners.
		g.translate(-getX(), -getY());
		g.setColor(0xffffff);
		g.drawString("Xác định", 0, Game.getScreenHeight(), 36);
		g.drawString("Trở lại", Game.getScreenWidth(), Game.getScreenHeight(), 40);
		g.translate(getX(), getY());
	}
	
	public final boolean pointerPressed(int x, int y) {
		// In the bottom 24 pixels, the left 50 pixels act as confirm (16) and the right 50 as back
		// (64).
		if (y >= Game.getScreenHeight() - 24 && y <= Game.getScreenHeight()) {
			if (x >= 0 && x <= 50) {
				handleKey(16);
			} else if (x >= Game.getScreenWidth() - 50 && x <= Game.getScreenWidth()) {
				handleKey(64);
			}
		} else if (x >= getX() + 4 && x <= getX() + getWidth() - 4) {
			
			// This repeats the render layout in screen coordinates, with the first row centre at
			// getY() + 27 + h. A tap within 12 pixels of a row centre hits that row, and the first
			// match wins.
			int h = (getHeight() - 27) / (Stage.names.length + 1), y2 = getY() + 27 + h;
			for (int i = 0; i < Stage.names.length; i++) {
				if (Math.abs(y2 - y) <= 12) {
					if (selectedIndex == i) {
						handleKey(16);
					} else {
						selectedIndex = i;
					}
					break;
				}
				y2 += h;
			}
		}
		return true;
	}
	
	public final boolean handleKey(int key) {
		
		switch (key) {
			case 1 :
			case 1024 :
				// Up and down wrap: above row 0 goes to the last stage, and past the last stage
				// goes back to 0.
				selectedIndex--;
				if (selectedIndex < 0) {
					selectedIndex = Stage.names.length - 1;
				}
				break;
			case 2 :
			case 65536 :
				selectedIndex++;
				if (selectedIndex > Stage.names.length - 1) {
					selectedIndex = 0;
				}
				break;
			case 16 :
			case 32 :
			case 8192 :
				// Entry needs the hero level to be at least the threshold for this stage at the
				// current difficulty.
				if (GameData.getHeroLevel() < Stage.thresholds[GameData.getDifficulty()][selectedIndex]) {
					Game.getStack().push(new MessageDialog("Đánh giá là không đủ để vào chiến trường", (byte)0));
				} else {
					close();
					Game.getStack().push(new BattlefieldScreen(selectedIndex));
				}
				break;
			case 64 :
				close();
				break;
				default:
					super.handleKey(key);
		}
		return true;
	}

}
