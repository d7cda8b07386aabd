/*
 * Read and write access to one on/off flag.
 */
package app.settings3;

public interface BooleanFlagStore {
    boolean isEnabled();

    void setEnabled(boolean enabled);
}
