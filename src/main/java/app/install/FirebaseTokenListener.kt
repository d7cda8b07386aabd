/*
 * Carries the bi_install chain on: when the messaging token task completes, it asks analytics for
 * the app instance id; when that completes, it asks UserIdProvider for an id, logs all four values
 * through the handler's EventLogger and sets its flag.
 */
package app.install

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.device.info.UserIdProvider

internal class FirebaseTokenListener(
        private val outer: FirebaseEventHandler,
        private val event: BiInstallEvent,
        private val token: String
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        // A failed token task yields an empty string instead of stopping the chain, so the event
        // is still logged.
        val fcmToken = if (task.isSuccessful) task.result else ""
        outer.analytics.appInstanceId.addOnCompleteListener(AppInstanceIdListener(this, fcmToken))
    }

    class AppInstanceIdListener(
        private val outer: FirebaseTokenListener,
        private val deviceToken: String
    ) : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            // The same rule holds here: a failed app instance id task gives an empty value.
            val appInstanceId = if (task.isSuccessful) task.result else ""

            UserIdProvider.requestId {
                val params = mapOf(
                    "appsflyer_device_id" to outer.token,
                    "dradario_id" to it,
                    "firebase_device_token" to deviceToken,
                    "firebase_app_instance_id" to appInstanceId
                )

                // The flag is set only after logging, inside the UserIdProvider callback.
                outer.outer.eventTracker.logEvent("bi_install", params)
                outer.outer.setFlag("bi_install")
            }
        }
    }
}
