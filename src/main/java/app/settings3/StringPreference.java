/*
 * Get and set access to a single string value.
 */
package app.settings3;

public interface StringPreference {
    void setValue(String various);

    String getValue();
}
