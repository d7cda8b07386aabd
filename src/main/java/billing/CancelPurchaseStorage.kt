/*
 * Persists the pending cancellation request that BasePurchaser checks at init in private shared
 * preferences: a cancel flag, a cancel-all flag and the SKU to cancel. Each setter writes one key
 * with apply, so the disk write is asynchronous. clear resets all three keys.
 */
package billing

import android.content.Context
import android.content.SharedPreferences

class CancelPurchaseStorage(context: Context) : CancelPurchaseStore {

    companion object {
        private const val CANCEL_PURCHASE_PREFS = "CANCEL_PURCHASE_PREFS"
        private const val NEED_TO_CANCEL = "NEED_TO_CANCEL"
        private const val NEED_TO_CANCEL_ALL = "NEED_TO_CANCEL_ALL"
        private const val SKU_FOR_CANCEL = "SKU_FOR_CANCEL"
    }

    private val prefs: SharedPreferences =
        context.getSharedPreferences(CANCEL_PURCHASE_PREFS, Context.MODE_PRIVATE)

    override fun isNeedToCancelAll(): Boolean {
        return prefs.getBoolean(NEED_TO_CANCEL_ALL, false)
    }

    /**
     * Returns the stored SKU, or the default when none is set.
     */
    override fun getSkuForCancel(): String {
        return prefs.getString(SKU_FOR_CANCEL, "")!!
    }

    override fun isNeedToCancel(): Boolean {
        return prefs.getBoolean(NEED_TO_CANCEL, false)
    }

    /**
     * Writes reset values instead of removing the keys, so later reads see false for both flags.
     */
    override fun clear() {
        prefs.edit()
            .putBoolean(NEED_TO_CANCEL, false)
            .putBoolean(NEED_TO_CANCEL_ALL, false)
            .putString(SKU_FOR_CANCEL, "")
            .apply()
    }

    fun setNeedToCancel(needToCancel: Boolean) {
        prefs.edit()
            .putBoolean(NEED_TO_CANCEL, needToCancel)
            .apply()
    }

    fun setNeedToCancelAll(needToCancel: Boolean) {
        prefs.edit()
            .putBoolean(NEED_TO_CANCEL_ALL, needToCancel)
            .apply()
    }

    /**
     * Putting null removes the key, so getSkuForCancel then returns its default.
     */
    fun setSkuForCancel(sku: String?) {
        prefs.edit()
            .putString(SKU_FOR_CANCEL, sku)
            .apply()
    }
}
