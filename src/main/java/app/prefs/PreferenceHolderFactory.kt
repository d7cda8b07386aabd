/*
 * Creates value holders that share one SharedPreferences instance, each bound to a key chosen by
 * the caller. Int and Long holders are given zero as their default, and nullable Long and String
 * holders are given null.
 */
package app.prefs

import android.content.SharedPreferences
import app.value.ValueHolder
import decoding.PreferenceHolderBase

class PreferenceHolderFactory(private val preferences: SharedPreferences) : PreferenceHolderBase() {

    override fun intPreference(holderName: String): ValueHolder<Int> =
        IntPreference(preferences, holderName, 0)

    override fun longPreference(holderName: String): ValueHolder<Long> =
        LongPreference(preferences, holderName, 0L)

    fun nullableLongPreference(holderName: String): ValueHolder<Long?> =
        NullableLongPreference(preferences, holderName, null)

    fun stringPreference(holderName: String): ValueHolder<String?> =
        StringPreference(preferences, holderName, null)
}
