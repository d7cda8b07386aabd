/*
 * Holds a static flag that starts false and can only be read, through getEnabled.
 */
package app.config4;

public final class DebugFlags {
    private static boolean enabled;

    public static final boolean getEnabled() {
        return enabled;
    }
}
