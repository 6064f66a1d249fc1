/*
 * The AR camera's current lens side and effect type (1: the disney face, effect mode 2; 2: the
 * 3D-game face, effect mode 3), read when a photo or a recording is logged.
 */
package arsupport;

public final class ArEditState {
    public static boolean isFrontCamera = true;
    public static int effectType = 1;

    private ArEditState() {
    }
}
