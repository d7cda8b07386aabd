/*
 * Defines integer codes 1, 2 and 3 for three actions. nameOf turns a code into its constant's
 * name; any other value yields the literal string "null" rather than a null reference.
 */
package app.gameflow2;

public final class GameFlowActions {
    public static final int CONTINUE = 1;
    public static final int RESTART = 2;
    public static final int CANCEL = 3;

    public static String nameOf(int action) {
        String name;
        if (action == 1) {
            name = "CONTINUE";
        } else if (action == 2) {
            name = "RESTART";
        } else if (action == 3) {
            name = "CANCEL";
        } else {
            name = "null";
        }
        return name;
    }
}
