package unnamed;

/** The name most of the game's code draws with; all of it lives in Painter. */
public final class Graphics extends Painter {
}
