/*
 * Exposes one nullable Long kept under name in the given preferences, with every read and write
 * going through a delegate that receives defaultValue.
 */
package app.prefs

import android.content.SharedPreferences
import app.prefs.delegate.NullableLongPreferenceDelegate
import app.value.ValueHolder

internal class NullableLongPreference(
    preferences: SharedPreferences,
    name: String,
    @Suppress("SameParameterValue") defaultValue: Long?
) : ValueHolder<Long?> {
    override var value: Long? by
        NullableLongPreferenceDelegate(preferences, name, defaultValue)
}
