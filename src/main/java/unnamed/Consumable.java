/*
 * Describes the fixed consumable and medal item types. Every per-type table is indexed by the
 * item's type id, and it renders these items in slots and tooltips. Names, maximum values and
 * icons come straight from those tables. The tooltip shows a description for types 0 to 2 and, for
 * types 3 to 5, bonus lines chosen by both the current hero class and the tier. drawSlot aligns
 * the 20-pixel slot to the anchor, draws the base slot image, then this class's icon overlay.
 */
package unnamed;

public final class Consumable extends Item {
	private static final String[] descriptions = {"Phục hồi tự động khi dưới 30% HP", "Sử dụng để mở một con đường trở về thành phố", "Sử dụng có thể ngay lập tức chuyển đến phòng được lựa chọn trên bản đồ"};
	/**
	 * Indexed first by the hero class from GameData, then by tier 0 to 2 (type id minus 3); each
	 * innermost array holds one or more bonus lines.
	 */
	private static final String[][][] bonusTexts = {{{"+30% Tốc độ hồi phục"}, {"+40 độ bền"}, {"10% của tất cả các chấn thương"}}, {{"+20% Tốc độ phục hồi năng lượng"}, {"10 nhanh nhẹn", "+25 độ bền"}, {"10% của tất cả các chấn thương"}}, {{"+30% Phục hồi  MP"}, {"15 Trí tuệ", "+20 độ bền"}, {"10% của tất cả các chấn thương"}}, {{"+20% Tốc độ phục hồi năng lượng"}, {"10 nhanh nhẹn", "+25 độ bền"}, {"10% của tất cả các chấn thương"}}};
	public static final String[] names = {"Bình HP", "Giấy bay", "Thiên thần", "Huy chương cho vị anh hùng", "Huy chương cho lòng dũng cảm", "Huy chương cho một huyền thoại", "Air", "Air"};
	public static final short[] durations = {100, 250, 10000, 1, 1, 1, 0, 0};
	public static final short[] values = {10, 25, 100, 0, 0, 0, 0, 0};
	public static final int[] maxCounts = {10, 99, 99, 1, 1, 1, 0, 0};
	public static final boolean[] stackable = {true, true, true, false, false, false, false, false, false};

	public Consumable(int typeId) {
		this(typeId, 1);
	}

	private Consumable(int typeId, int value) {
		super(typeId);
		this.setValue(1);
	}

	public final String getName() {
		return names[this.getTypeId()];
	}

	public final String getDisplayName() {
		return this.getName() + " x" + this.getValue();
	}

	public final int getMaxValue() {
		// The maximum is the type's entry in durations, so type 1 gives 250.
		return durations[this.getTypeId()];
	}

	public final void drawOverlay(Graphics g, int x, int y, int anchor) {
		if (this.isEmpty()) {
			return;
		}
		// Types 2 and up draw nothing once their value drops to zero or below; types 0 and 1 still
		// draw while not empty.
		if (this.getTypeId() >= 2 && this.getValue() <= 0) {
			return;
		}
		// Icons sit side by side in 16-pixel cells, so the source x is the type id shifted left by
		// 4; type 3 reads from x 48.
		g.drawRegion(Draw.getInstance().itemIcons, this.getTypeId() << 4, 0, 16, 16, 0, x, y, anchor);
	}

	public final int getIconIndex() {
		return this.getTypeId();
	}

	/**
	 * Tiers 3, 4 and 5 take stage colours 0, 2 and 4; any other tier is white.
	 */
	public static final int getTierColor(int tier) {
		switch (tier) {
			case 3: {
				return Stage.colors[0];
			}
			case 4: {
				return Stage.colors[2];
			}
			case 5: {
				return Stage.colors[4];
			}
		}
		return 0xFFFFFF;
	}

	public final Tooltip buildTooltip() {
		Tooltip tooltip = new Tooltip();
		switch (this.getTypeId()) {
			case 0:
			case 1:
			case 2: {
				tooltip.add(new IconEntry(this.getTypeId()));
				tooltip.add(new TextEntry("hàng tiêu dùng", 16777215));
				tooltip.addSeparator();
				tooltip.add(new TextEntry(descriptions[this.getTypeId()], 16777215));
				break;
			}
			case 3:
			case 4:
			case 5: {
				// Types 3, 4 and 5 become tiers 0, 1 and 2 in the bonus table.
				int tier = this.getTypeId() - 3;
				tooltip.add(new IconEntry(this.getTypeId()));
				tooltip.add(new TextEntry("Phụ kiện", 16777215));
				tooltip.addSeparator();
				for (int i = 0; i < bonusTexts[GameData.getHeroClass()][tier].length; ++i) {
					tooltip.add(new TextEntry(bonusTexts[GameData.getHeroClass()][tier][i], 3179999));
				}
			}
		}
		// Type ids above 5 match neither group and return an empty tooltip.
		return tooltip;
	}

	public final void drawSlot(Graphics g, int x, int y, int anchor) {
		int x2 = x;
		int y2 = y;
		if ((anchor & 1) != 0) {
			x2 -= 10;
		} else if ((anchor & 8) != 0) {
			x2 -= 20;
		}
		if ((anchor & 2) != 0) {
			y2 -= 10;
		} else if ((anchor & 32) != 0) {
			y2 -= 20;
		}
		this.drawIcon(g, x2, y2, 20);
		// Unlike the base drawSlot, no background is drawn and the overlay sits 3 pixels in rather
		// than 2.
		this.drawOverlay(g, x2 + 3, y2 + 3, 20);
	}
}
