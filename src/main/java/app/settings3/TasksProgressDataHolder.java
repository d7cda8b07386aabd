/*
 * Extends StringPreferences without adding members, giving it a separate type here.
 */
package app.settings3;

import app.preferences.StringPreferences;

public interface TasksProgressDataHolder extends StringPreferences {
}
