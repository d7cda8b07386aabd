/*
 * Each delegate backs a Kotlin property with one SharedPreferences key for Int, Long, nullable
 * Long or String. Every read queries the preferences again with no cached copy, and every write
 * opens its own editor. The nullable Long delegate marks "no value" by the key's absence rather
 * than by a stored number.
 */
package app.prefs.delegate

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates over one SharedPreferences key each. A key that was never written reads as
 * the default value; writes are applied asynchronously.
 */
class IntPreferenceDelegate(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: Int
) : ReadWriteProperty<Any?, Int> {

    /**
     * If the key holds a value of another type, getInt throws ClassCastException instead of
     * returning the default.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int = preferences.getInt(name, defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        // apply() updates the in-memory preferences at once, so an immediate getValue already sees
        // the value, while the disk write finishes in the background.
        preferences.edit().putInt(name, value).apply()
    }
}

class LongPreferenceDelegate(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: Long
) : ReadWriteProperty<Any?, Long> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long = preferences.getLong(name, defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        preferences.edit().putLong(name, value).apply()
    }
}

/**
 * Writing null removes the key, so it reads as the default again.
 */
class NullableLongPreferenceDelegate(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: Long?
) : ReadWriteProperty<Any?, Long?> {

    /**
     * contains is checked first because getLong needs a non-null fallback, and the 0L is never
     * returned for a present key. For example, with the key absent and defaultValue null this
     * returns null, and with 5 stored it returns 5.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Long? =
        if (preferences.contains(name)) preferences.getLong(name, 0L) else defaultValue

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long?) {
        if (value == null) {
            // SharedPreferences cannot store a null Long, so the key is removed and the next read
            // falls back to defaultValue.
            preferences.edit().remove(name).apply()
        } else {
            preferences.edit().putLong(name, value).apply()
        }
    }
}

class StringPreferenceDelegate(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: String?
) : ReadWriteProperty<Any?, String?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): String? = preferences.getString(name, defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        // putString with null removes the key, so the next read returns defaultValue.
        preferences.edit().putString(name, value).apply()
    }
}
