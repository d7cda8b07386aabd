/*
 * Adapts a private SharedPreferences file to TypedPreferences. Typed getters pass straight through
 * with a default, and the OrNull getters check presence first. Every nullable put goes through one
 * helper that removes the key for null and persists with commit or apply, as the caller asks.
 */
package com.dradario.piano.android

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.dradario.piano.domain.preference.TypedPreferences

class SharedPrefsStore(context: Context, prefsName: String) : TypedPreferences {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * Presence is checked first because the typed getters need a default; an existing key returns
     * its stored value, never the placeholder default.
     */
    private fun <T : Any> getOrNull(key: String, read: (String) -> T): T? =
        if (prefs.contains(key)) read(key) else null

    /**
     * A null value removes the key instead of writing it. commit writes synchronously on the
     * calling thread and its boolean result is dropped, while apply writes in the background.
     */
    @SuppressLint("ApplySharedPref")
    private fun <T : Any> putOrRemove(
        commit: Boolean,
        key: String,
        value: T?,
        write: SharedPreferences.Editor.(T) -> Unit
    ) {
        prefs.edit().let { editor ->
            value?.let { nonNullValue ->
                editor.write(nonNullValue)
            } ?: editor.remove(key)
            if (commit) {
                editor.commit()
            } else {
                editor.apply()
            }
        }
    }

    /**
     * As with the platform getters, a key stored under another type throws ClassCastException
     * here.
     */
    override fun getBooleanOrNull(key: String) =
        getOrNull(key) { getBoolean(key, false) }

    override fun getFloatOrNull(key: String) =
        getOrNull(key) { getFloat(key, 0f) }

    override fun putLong(key: String, value: Long?, commit: Boolean) {
        putOrRemove(commit, key, value) { putLong(key, it) }
    }

    override fun contains(key: String): Boolean {
        return prefs.contains(key)
    }

    override fun putInt(key: String, value: Int?, commit: Boolean) {
        putOrRemove(commit, key, value) { putInt(key, it) }
    }

    override fun putString(key: String, value: String?, commit: Boolean) {
        putOrRemove(commit, key, value) { putString(key, it) }
    }

    override fun getInt(key: String, defaultValue: Int): Int =
        prefs.getInt(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean?, commit: Boolean) {
        putOrRemove(commit, key, value) { putBoolean(key, it) }
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        prefs.getBoolean(key, defaultValue)

    override fun getFloat(key: String, defaultValue: Float): Float =
        prefs.getFloat(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long): Long =
        prefs.getLong(key, defaultValue)

    /**
     * The elvis guards the nullable platform return and yields defaultValue.
     */
    override fun getString(key: String, defaultValue: String): String =
        prefs.getString(key, defaultValue) ?: defaultValue

    override fun getIntOrNull(key: String) =
        getOrNull(key) { getInt(key, 0) }

    override fun putFloat(key: String, value: Float?, commit: Boolean) {
        putOrRemove(commit, key, value) { putFloat(key, it) }
    }

    override fun getLongOrNull(key: String) =
        getOrNull(key) { getLong(key, 0L) }

    override fun getStringSet(key: String, set: Set<String>?): Set<String>? =
        prefs.getStringSet(key, set) ?: set

    override fun putStringSet(key: String, set: Set<String>?, commit: Boolean) {
        putOrRemove(commit, key, set) { putStringSet(key, it) }
    }

    /**
     * Uses a null default instead of getOrNull, which gives null for an absent key in a single
     * lookup.
     */
    override fun getStringOrNull(key: String) =
        prefs.getString(key, null)

    /**
     * Always applies asynchronously; a put with null and commit = true gives a synchronous
     * removal.
     */
    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
