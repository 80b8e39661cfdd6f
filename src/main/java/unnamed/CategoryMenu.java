/*
 * Submenu whose entries are one row of menuGroups, chosen by the constructor index. Activating the
 * highlighted entry calls openSection and then closes this menu. openSection maps each label to a
 * screen pushed on the game stack: a shop in mode 0 to 3, equipment upgrade, item use, the level
 * list starting at row 0, or the integration screen.
 */
package unnamed;

public final class CategoryMenu extends MenuBase {
	public static final String[][] menuGroups = {
			{"Thiết bị lưu trữ", "Tăng cường"}, 
			{"Cửa hàng", "Thiết bị cá độ", "Tích hợp"}, 
            {"cửa hàng", "Sử dụng"}, 
            {"Battlefield"}
        };
	
	private static byte[][] slotCache = {
			
			null, null, null, null};
	
	public CategoryMenu(byte index) {
		super(menuGroups[index]);
	}  
	
	public static final void openSection(String str) {  
		
		// Labels are compared by reference with ==, which matches because menuGroups holds the
		// same interned literals. "cửa hàng" and "Cửa hàng" differ only in case and open different
		// shop modes, 2 and 1.
		if(str == "Thiết bị lưu trữ") { // Thiết bị lưu trữ
			Game.getStack().push(new ShopScreen(str, (byte)0));
        } else if(str == "Tăng cường") {
        	Game.getStack().push(new EquipmentMenu(str, (byte)0));
        } else if(str == "cửa hàng") { // cửa hàng
    		Game.getStack().push(new ShopScreen(str, (byte)2));
    	} else if(str == "Sử dụng") {
            Game.getStack().push(new UseItemScreen(str));
        } else if(str == "Thiết bị cá độ") {  
        	// The betting-equipment shop opens only when Util.isActivated is true. Otherwise a
        	// confirm dialog describing the random attributes is pushed and the method returns
        	// without opening the shop.
        	if(!Util.isActivated()) {
        		Game.getStack().push(new ConfirmDialog("Thiết bị, thiết bị chơi game bạn sẽ mua thêm các thuộc tính ngẫu nhiên."
        				+"Nếu bạn là may mắn và mua các thiết bị huyền thoại, oh!", (byte)0, str));
        		return;
        	}
    		Game.getStack().push(new ShopScreen(str, (byte)3));
    	} else if(str == "Cửa hàng") {
            Game.getStack().push(new ShopScreen(str, (byte)1));
        } else if(str == "Battlefield") {
            Game.getStack().push(new LevelSelectScreen(0));
        } else if(str == "Tích hợp") {
            Game.getStack().push(new IntegrationScreen());
        }
	}
	
	@Override
	public final void activate() {
		if (!hasSelection()) 
			return;
		openSection(getSelectedLabel());
		close();
	}
}
