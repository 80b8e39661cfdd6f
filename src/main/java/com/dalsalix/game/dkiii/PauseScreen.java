/*
 * Full-screen pause menu. render fills the screen black, centres the DKIII labels vertically at 24
 * pixels per row with the selected row highlighted, and draws soft-key captions at the bottom
 * corners. handleKey moves selectedIndex inside 0..1 without wrapping. Confirm either resumes the
 * game or switches to the title scene and then resumes; the back key just resumes.
 */
package com.dalsalix.game.dkiii;

import unnamed.Game;
import unnamed.Graphics;
import unnamed.ScreenBase;
import unnamed.TitleScreen;

final class PauseScreen extends ScreenBase {
	private int selectedIndex;

    PauseScreen(DKIII game, int x, int y, int width, int height) {
        super(0, 0, width, height);
    }

    public final void render(Graphics g) {
        // -16777216 is 0xFF000000, opaque black.
        g.setColor(-16777216);
        g.fillRect(0, 0, getWidth(), getHeight());

        // The block is rows times 24 pixels high. For example, 2 labels on a 320-pixel-high screen
        // give h = 48 and a first row at (320 - 48) >> 1 = 136.
        int h = DKIII.getMenuLabels().length * 24;
        int y = (Game.getScreenHeight() - h) >> 1;

        for(int i = 0; i < DKIII.getMenuLabels().length; i++) {
            if(i == selectedIndex) {
                g.setColor(0xffffffff);
            } else {
                g.setColor(0xff646464);
            }

            g.drawString(DKIII.getMenuLabels()[i], getWidth() >> 1, y, 3);
            y += 24;
        }

        g.setColor(0xffffffff);
        g.drawString("Xác định", 2, getHeight() - 2, 36);
        g.drawString("Trở lại", getWidth() - 2, getHeight() - 2, 40);
    }

    public final boolean handleKey(int key) {
        switch(key) {
            case 1:
            case 0x400:
                if(selectedIndex > 0) selectedIndex--;
                break;

            case 2:
            case 0x10000:
                if(selectedIndex < DKIII.getMenuLabels().length - 1) selectedIndex++;
                break;

            case 16:
            case 32:
            case 0x2000:
                // The scene is set before resume, so play continues on the title screen rather
                // than the paused scene.
                switch(selectedIndex) {
                    case 0: // Tiếp tục
                        Game.getInstance().resume();
                        break;

                    case 1: // Trở lại menu chính
                        Game.setScene(new TitleScreen());
                        Game.getInstance().resume();
                        break;
                }
                return true;
                
            case 64: // Lùi
                Game.getInstance().resume();
                return true;
        }
        // Every key returns true, whether or not it was handled.
        return true;
    }
}
