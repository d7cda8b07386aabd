/*
 * Maps code 1 to -1, 2 to -3 and 3 to -4; any other value ends in a NullPointerException, since
 * throwing null throws one.
 */
package app.category;

public final class ExitCodes {

    public static int toExitCode(int v) {
        switch (v) {
            case 1: return -1;
            case 2: return -3;
            case 3: return -4;
        }
        throw null;
    }
}
