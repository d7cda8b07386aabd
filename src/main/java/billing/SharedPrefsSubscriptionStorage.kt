/*
 * Keeps a single subscription SKU and its trial end time in private shared preferences; put
 * overwrites the previous entry and clear wipes the whole file.
 */
package billing

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsSubscriptionStorage(context: Context) : BillingCache {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("activeSubscriptionStorage", Context.MODE_PRIVATE)

    override fun put(sku: String, duration: Long) {
        // Stores an absolute time: a duration of 2,000 at time 5,000 gives 7,000.
        val trialEndTime = System.currentTimeMillis() + duration
        prefs.edit().putString("sku", sku).putLong("trialEndTime", trialEndTime).apply()
    }

    override fun get(): String? {
        return prefs.getString("sku", null)
    }

    /**
     * Returns 0 when nothing is stored, a time that any current clock has already passed.
     */
    override fun getTimestamp(): Long {
        return prefs.getLong("trialEndTime", 0)
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }
}
