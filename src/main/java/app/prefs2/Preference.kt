/*
 * Base for non-null preferences. Each read calls the getter with defaultValue, so a missing key
 * yields the default. Each write opens an editor, lets the setter stage the value and applies it.
 */
package app.prefs2

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import kotlin.reflect.KProperty

/**
 * Represents the non-null preference
 */
abstract class Preference<ValueT>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: ValueT,
    private val getter: (preferences: SharedPreferences, key: String, default: ValueT) -> ValueT,
    private val setter: (editor: Editor, key: String, value: ValueT) -> Editor
) {

    fun getValue(property: KProperty<*>): ValueT =
        getter(preferences, key, defaultValue)

    fun setValue(property: KProperty<*>, value: ValueT) {
        val editor = preferences.edit()
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        setter(editor, key, value).apply()
    }

}
