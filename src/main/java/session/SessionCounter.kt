/*
 * Keeps a session counter in private shared preferences and exposes it both as a tracker that
 * increments it and as a source of the current session number. The property delegate reads and
 * writes the stored value, and its fallback for a missing key is chosen from the promo state at
 * construction.
 */
package session

import android.app.Application
import android.content.Context
import preferences.IntPreference
import promo.PromoPreferences
import promo.PromoState
import tracking.SessionNumberSource

class SessionCounter(
    private val application: Application,
    promoState: PromoState
) : SessionTracker, SessionNumberSource {

    // The starting value of the counter depends on the promo state
    private var prefsSessionNumber: Int by IntPreference(
        application.getSharedPreferences("com.dradario.session.prefs", Context.MODE_PRIVATE),
        "KEY_SESSION_NUMBER",
        when (promoState) {
            is PromoState.Initial -> 0
            PromoState.Visible -> 0
            // The Hidden state seeds the counter from PromoPreferences' event counter instead of
            // 0.
            PromoState.Hidden -> PromoPreferences(application).eventCounter
        }
    )

    override val currentValue: Int
        get() = prefsSessionNumber

    override fun incrementSessionNumber(): Int {
        // The increment reads and writes the value through the delegate, and the return reads it
        // again. Example: stored 4 is written as 5, and 5 is returned.
        prefsSessionNumber++
        return prefsSessionNumber
    }
}
