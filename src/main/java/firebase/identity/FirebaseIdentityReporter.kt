/*
 * Wraps another AnalyticsTracker and adds Firebase identifiers to purchase-start events. The
 * constructor starts two asynchronous Firebase lookups, one for the messaging token and one for
 * the analytics app instance id, and each success callback stores its value in a field.
 * logPurchaseStarted reads those fields when it is called. A purchase started before a lookup
 * finishes therefore carries only the ids known so far, or none.
 */
package firebase.identity

import android.content.Context
import billing.IaProduct
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import analytics.tracker.AnalyticsTracker

/**
 * Wraps another tracker. Only logPurchaseStarted gets Firebase ids added; every other call passes through
 * unchanged.
 */
class FirebaseIdentityReporter(
    context: Context,
    private val tracker: AnalyticsTracker
) : AnalyticsTracker {

    /**
     * Each field stays null until its task succeeds; a failed task never sets it.
     */
    private var deviceToken: String? = null
    private var appInstanceId: String? = null

    init {
        // The callbacks run later, so construction returns before either id is known.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(object : OnCompleteListener<String> {
            override fun onComplete(taskToken: Task<String>) {
                if (taskToken.isSuccessful) {
                    setDeviceToken(taskToken.getResult())
                }
            }
        })
        FirebaseAnalytics.getInstance(context).appInstanceId
            .addOnCompleteListener(object : OnCompleteListener<String> {
                override fun onComplete(taskInstanceId: Task<String>) {
                    if (taskInstanceId.isSuccessful) {
                        setAppInstanceId(taskInstanceId.getResult())
                    }
                }
            })
    }

    private fun setAppInstanceId(value: String?) {
        appInstanceId = value
    }

    private fun setDeviceToken(value: String?) {
        deviceToken = value
    }

    // Adds the device token and app instance id, once known, to the params.
    override fun logPurchaseStarted(iaProduct: IaProduct, source: String, map: Map<String, String>?) {
        // Example: with map null, a known token t and no id yet, params becomes
        // {firebase_device_token=t}. plus builds a new map, so the caller's map is not changed,
        // and it overwrites any existing key of the same name.
        var params = map
        // Reading each field once into a local lets the null check smart-cast and keeps the value
        // stable while it is used.
        val token = deviceToken
        if (token != null) {
            val tokenMap = mapOf("firebase_device_token" to token)
            params = params?.plus(tokenMap) ?: tokenMap
        }
        val id = appInstanceId
        if (id != null) {
            val idMap = mapOf("firebase_app_instance_id" to id)
            params = params?.plus(idMap) ?: idMap
        }
        tracker.logPurchaseStarted(iaProduct, source, params)
    }

    override fun logPurchased(iaProduct: IaProduct?, source: String, map: Map<String, String>?) =
        tracker.logPurchased(iaProduct, source, map)

    override fun flush() = tracker.flush()

    override fun logCanceled(iaProduct: IaProduct?, source: String?, map: Map<String, String>?) =
        tracker.logCanceled(iaProduct, source, map)

    override fun logPurchaseFailed(iaProduct: IaProduct?, source: String, value: String?, map: Map<String, String>?) =
        tracker.logPurchaseFailed(iaProduct, source, value, map)

    override fun logPending(iaProduct: IaProduct?, source: String, map: Map<String, String>?) =
        tracker.logPending(iaProduct, source, map)

    override fun logRestored(iaProduct: IaProduct?, source: String, map: Map<String, String>?) =
        tracker.logRestored(iaProduct, source, map)
}
