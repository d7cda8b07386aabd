/*
 * Exposes one Int kept under name in the given preferences, read and written through a delegate.
 */
package app.prefs

import android.content.SharedPreferences
import app.prefs.delegate.IntPreferenceDelegate
import app.value.ValueHolder

internal class IntPreference(
    preferences: SharedPreferences,
    name: String,
    defaultValue: Int
) : ValueHolder<Int> {
    override var value: Int by IntPreferenceDelegate(
        preferences, name, defaultValue)
}
