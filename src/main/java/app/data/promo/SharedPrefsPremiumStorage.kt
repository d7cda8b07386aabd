/*
 * Stores one premium-expiration timestamp in a private SharedPreferences file through a delegated
 * Long property. Reads return 0 when the key is absent, and each assignment writes synchronously.
 */
package app.data.promo

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SharedPrefsPremiumStorage(context: Context) : UnlockStore {

    override var premiumExpirationTimestamp: Long by PreferenceLongProperty(
        context.getSharedPreferences("com.dradario.promo.dynamiclink.firebase", Context.MODE_PRIVATE),
        "KEY_PREMIUM_EXPIRATION_TIMESTAMP"
    )

    private class PreferenceLongProperty(
        private val prefs: SharedPreferences,
        private val key: String,
        private val defaultValue: Long = 0L
    ) : ReadWriteProperty<Any, Long> {

        override fun getValue(thisRef: Any, property: KProperty<*>): Long = prefs.getLong(key, defaultValue)

        @SuppressLint("ApplySharedPref")
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
            // commit blocks the caller until the value is written, which is why the lint warning
            // preferring apply is suppressed above.
            prefs.edit()
                .putLong(key, value)
                .commit()
        }
    }
}
