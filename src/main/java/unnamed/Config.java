/*
 * A global debug switch, false until some code sets it.
 */
package unnamed;

public final class Config {
    public static boolean debugMode;
}
