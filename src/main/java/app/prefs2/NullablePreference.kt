/*
 * Base for preferences that can be null. A stored value is read through the getter, an absent key
 * yields defaultValue, and writing null removes the key. Subclasses supply typed getter and setter
 * functions plus notNullDefault, which only fills the getter's non-null default parameter.
 */
package app.prefs2

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import kotlin.reflect.KProperty

/**
 * Represents the nullable preference
 */
abstract class NullablePreference<ValueT>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: ValueT?,
    private val notNullDefault: ValueT,
    private val getter: (preferences: SharedPreferences, key: String, default: ValueT) -> ValueT,
    private val setter: (editor: Editor, key: String, value: ValueT) -> Editor
) {

    fun getValue(property: KProperty<*>): ValueT? {
        // Checking contains first lets a missing key return defaultValue, which may be null,
        // instead of notNullDefault.
        return if (preferences.contains(key)) getter(preferences, key, notNullDefault)
        else defaultValue
    }

    fun setValue(property: KProperty<*>, value: ValueT?) {
        // Removing the key means a later read finds no entry and returns defaultValue.
        if (value == null) preferences.edit()
            .remove(key)
            .apply()
        else {
            val editor = preferences.edit()
            setter(editor, key, value).apply()
        }
    }

}
