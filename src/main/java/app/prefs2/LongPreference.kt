/*
 * Binds a Long SharedPreferences entry to Preference by supplying getLong and putLong adapters, so
 * reads fall back to the given default when the key is absent.
 */
package app.prefs2

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor

class LongPreference(preferences: SharedPreferences, key: String, defaultValue: Long) :
    Preference<Long>(preferences, key, defaultValue, LongGetter, LongSetter) {

    private object LongGetter : (SharedPreferences, String, Long) -> Long {
        override fun invoke(preferences: SharedPreferences, key: String, default: Long): Long {
            return preferences.getLong(key, default)
        }
    }

    private object LongSetter : (Editor, String, Long) -> Editor {
        override fun invoke(editor: Editor, key: String, value: Long): Editor {
            // Only stages the value, and Preference.setValue applies the returned editor.
            return editor.putLong(key, value)
        }
    }
}
