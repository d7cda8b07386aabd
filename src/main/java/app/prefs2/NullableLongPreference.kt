/*
 * Binds a nullable Long SharedPreferences entry to NullablePreference through getLong and putLong
 * adapters. Setting null removes the key.
 */
package app.prefs2

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor

class NullableLongPreference(preferences: SharedPreferences, key: String, defaultValue: Long?) :
    NullablePreference<Long>(
        preferences,
        key,
        defaultValue,
        0,
        NullableLongGetter,
        NullableLongSetter
    ) {

    /**
     * The base class calls this only after contains(key) is true, so a missing key yields
     * defaultValue and not the 0 passed to the constructor.
     */
    private object NullableLongGetter : (SharedPreferences, String, Long) -> Long {
        override fun invoke(preferences: SharedPreferences, key: String, default: Long): Long {
            return preferences.getLong(key, default)
        }
    }

    private object NullableLongSetter : (Editor, String, Long) -> Editor {
        override fun invoke(editor: Editor, key: String, value: Long): Editor {
            return editor.putLong(key, value)
        }
    }
}
