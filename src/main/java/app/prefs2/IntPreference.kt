/*
 * Binds an Int SharedPreferences entry to Preference by supplying getInt and putInt adapters, so
 * reads fall back to the default when the key is absent.
 */
package app.prefs2

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor

class IntPreference(preferences: SharedPreferences, key: String, defaultValue: Int) :
    Preference<Int>(preferences, key, defaultValue, IntGetter, IntSetter) {

    private object IntGetter : (SharedPreferences, String, Int) -> Int {
        override fun invoke(preferences: SharedPreferences, key: String, default: Int): Int {
            return preferences.getInt(key, default)
        }
    }

    private object IntSetter : (Editor, String, Int) -> Editor {
        override fun invoke(editor: Editor, key: String, value: Int): Editor {
            // Only stages the value, and Preference.setValue applies the returned editor.
            return editor.putInt(key, value)
        }
    }
}
