/*
 * Exposes one Long kept under name in the given preferences, read and written through a delegate
 * that receives defaultValue.
 */
package app.prefs

import android.content.SharedPreferences
import app.prefs.delegate.LongPreferenceDelegate
import app.value.ValueHolder

internal class LongPreference(
    preferences: SharedPreferences,
    name: String,
    defaultValue: Long
) : ValueHolder<Long> {
    override var value: Long by
        LongPreferenceDelegate(preferences, name, defaultValue)
}
