/*
 * A full-screen menu of purchasable features. It draws one centred label per entry, with the
 * selected entry in red. Up and down keys move the selection and wrap around at either end.
 * Confirm keys check the matching id in itemIds: an id that is already purchased gets a message
 * dialog, and any other id opens an ItemPurchase screen. labels and itemIds are parallel arrays,
 * so both must keep the same length and order.
 */
package unnamed;

public final class ActionMenu extends Screen
{
    /* ids passed to the purchase check and the purchase screen */
    private static final byte[] itemIds = {
       2,
       3,
       4,
       5,
       6,
    };
    
    /* label shown for each entry */
    private static String[] labels = {
        Util.labels[2],
        Util.labels[3],
        Util.labels[4],
        Util.labels[5],
        Util.labels[6],
    };
    
    /**
     * Indexes both labels and itemIds; onKeyPressed keeps it within 0..labels.length-1 by
     * wrapping.
     */
    private int selection;
    
    public ActionMenu()
    {
        super(0, 0, Game.getScreenWidth(), Game.getScreenHeight());
    }
    
    protected final void render(Graphics g, int w, int h)
    {
        Draw.drawBackground(g, 0, 0, getWidth(), getHeight());
        
        // Spaces the rows evenly with one spare gap: for 5 labels and h=320, depth is 53, so rows
        // fall at y 53, 106, 159, 212, 265.
        int depth = h / (labels.length + 1);
        int cx = w >> 1;
        
        for (int y = depth, i = 0; i < labels.length; y += depth, i++)
        {
            if (i == selection)
                g.setColor(0xFF0033);
            else
                g.setColor(0x808080);
            
            g.drawString(labels[i], cx, y, 3);
        }
        
        g.setColor(0xFFFFFF);
        
        // The two captions sit at the bottom-left and bottom-right corners of the screen.
        g.drawString("X\u00e1c \u0111\u1ecbnh", 0, getHeight(), 36);
        g.drawString("Tr\u1edf l\u1ea1i", getWidth(), getHeight(), 40);
    }
    
    /* ------------------------------------------------------------------------------------------------ */

    public final boolean isClosable()
    {
        return false;
    }
    
    public final boolean onKeyPressed(int keyCode)
    {
        switch (keyCode)
        {
        case 1:
        case 1024:
            // Moving up from the first entry wraps to the last one.
            if (selection > 0)
                selection--;
            else
                selection = labels.length - 1;
            break;
            
        case 2:
        case 65536:
            // Moving down from the last entry wraps to the first one.
            if (selection < labels.length - 1)
                selection++;
            else
                selection = 0;
            break;
            
        case 16:
        case 32:
        case 8192:
            // itemIds[selection] is the id that is both checked here and handed to the purchase
            // screen.
            if (Util.isPurchased(itemIds[selection]))
                Game.getStack().push(new MessageDialog("Ch\u1ee9c n\u0103ng n\u00e0y \u0111\u00e3 \u0111\u01b0\u1ee3c mua", (byte) 0));
            else
                Game.getStack().push(new ItemPurchase(itemIds[selection]));
            break;

        case 64:
            close();
            break;
        }
        // Returns true for every key code, including ones no case handles.
        return true;
    }
}
