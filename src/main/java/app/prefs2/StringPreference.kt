/*
 * Binds a nullable String entry to NullablePreference through getString and putString adapters, so
 * setting null removes the key instead of storing a value.
 */
package app.prefs2

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor

class StringPreference(preferences: SharedPreferences, key: String, defaultValue: String?) :
    NullablePreference<String>(
        preferences,
        key,
        defaultValue,
        "",
        StringGetter,
        StringSetter
    ) {

    private object StringGetter : (SharedPreferences, String, String) -> String {
        override fun invoke(preferences: SharedPreferences, key: String, default: String): String {
            // getString is declared nullable, so the elvis falls back to the passed default to
            // keep the return type non-null.
            return preferences.getString(key, default) ?: default
        }
    }

    private object StringSetter : (Editor, String, String) -> Editor {
        override fun invoke(editor: Editor, key: String, value: String): Editor {
            return editor.putString(key, value)
        }
    }
}
