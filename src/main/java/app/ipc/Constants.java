/*
 * Holds VERSION, assigned in a static block, so it is not a compile-time constant.
 */
package app.ipc;

public final class Constants {
    public static final int VERSION;

    static {
        VERSION = 0;
        Constants.class.getClassLoader();
    }

    private Constants() {}
}
