/*
 * Read-only view of a private promo preferences file that exposes an event counter.
 */
package promo

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class PromoPreferences(application: Application) {

    private val preferences: SharedPreferences =
            application.getSharedPreferences("PROMO_PREFS", Context.MODE_PRIVATE)

    val eventCounter: Int
        get() = preferences.getInt("event_counter_onSession", 0)

}
