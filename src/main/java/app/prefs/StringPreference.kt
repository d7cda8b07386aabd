/*
 * Exposes one nullable String kept under name in the given preferences, with reads and writes
 * going through a delegate that receives defaultValue.
 */
package app.prefs

import android.content.SharedPreferences
import app.prefs.delegate.StringPreferenceDelegate
import app.value.ValueHolder

internal class StringPreference(
    preferences: SharedPreferences,
    name: String,
    @Suppress("SameParameterValue") defaultValue: String?
) : ValueHolder<String?> {
    override var value: String? by
        StringPreferenceDelegate(preferences, name, defaultValue)
}
