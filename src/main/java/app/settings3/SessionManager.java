/*
 * Adds nothing to TokenPreferences; it only names that contract within this package.
 */
package app.settings3;

import com.dradario.piano.domain.preference.TokenPreferences;

public interface SessionManager extends TokenPreferences {
}
