/*
 * Holds an integer count alongside an on/off flag, both readable and writable.
 */
package app.settings3;

public interface CounterSettings {
    int getCount();

    void setCount(int count);

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
