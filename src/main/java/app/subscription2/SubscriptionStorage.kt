/*
 * Persists the subscribed flag in private shared preferences, which are loaded lazily on first
 * use.
 */
package app.subscription2

import android.app.Application
import android.content.Context

class SubscriptionStorage(private val application: Application) {
    private val prefs by lazy {
        application.getSharedPreferences("SellatorLocalStorage", Context.MODE_PRIVATE)
    }

    /**
     * Reports false until a status has been stored.
     */
    fun isSubscribed() = prefs.getBoolean("g_subscribed", false)

    fun setSubscribed(subscribed: Boolean) {
        prefs.edit().putBoolean("g_subscribed", subscribed).commit()
    }
}
