/*
 * Turns a SharedPreferences getter and setter pair into a Kotlin property delegate. Reads return
 * the value stored under key, or defaultValue when it is absent.
 */
package preferences

import android.content.SharedPreferences
import kotlin.reflect.KProperty

abstract class PreferenceProperty<ValueT>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: ValueT,
    private val getValue: (SharedPreferences, String, ValueT) -> ValueT,
    private val setValue: (SharedPreferences.Editor, String, ValueT) -> SharedPreferences.Editor
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): ValueT =
        getValue.invoke(preferences, key, defaultValue)

    /**
     * Each assignment opens its own editor, and apply updates memory at once while writing to
     * storage in the background.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: ValueT) {
        setValue.invoke(preferences.edit(), key, value).apply()
    }
}
