/*
 * Int preference delegate that binds the base class to SharedPreferences getInt and Editor putInt.
 */
package preferences

import android.content.SharedPreferences

class IntPreference(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Int
) : PreferenceProperty<Int>(
    preferences,
    key,
    defaultValue,
    SharedPreferences::getInt,
    SharedPreferences.Editor::putInt
)
