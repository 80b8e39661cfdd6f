/*
 * Holds only a stage index. On its first update it builds that Stage, makes it the scene and calls
 * enter.
 */
package unnamed;

/** Opens stage index: on its first frame it builds the Stage, sets it as the scene and enters it. */
public final class BattlefieldScreen extends ScreenBase {
    private final int index;

    public BattlefieldScreen(int index) {
        this.index = index;
    }

    public void update() {
        Stage stage = new Stage(index);
        // setScene clears the screen stack and removes this screen, so the Stage is built only
        // once. enter is called afterwards, when the stage is already the current scene.
        Game.setScene(stage);
        stage.enter();
    }
}
