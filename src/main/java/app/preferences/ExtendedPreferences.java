/*
 * Adds nothing beyond the title and subtitle accessors of StringPreferences.
 */
package app.preferences;

public interface ExtendedPreferences extends StringPreferences {
}
