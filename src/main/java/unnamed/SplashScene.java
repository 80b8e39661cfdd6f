/*
 * Loads the splash image in load step 1 and draws it centred on black. Its per-frame hook counts
 * frames and switches to the title screen after 28.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/** The splash picture for two seconds, then the title screen. */
public final class SplashScene extends SceneBase {
    private Image image;
    private int frames;

    public void loadStep(int step) {
        if (step == 1)
            image = Game.loadImage("/res/img/splash.png");
    }

    public void expandPanel() {
        // Counts update calls; the 29th call switches the scene.
        if (++frames > 28)
            Game.setScene(new TitleScreen());
    }

    protected void drawScreen(Graphics g) {
        super.drawScreen(g);
        // Anchor 3 centres the image on the middle of the screen.
        g.drawImage(image, Game.getScreenWidth() >> 1, Game.getScreenHeight() >> 1, 3);
    }
}
