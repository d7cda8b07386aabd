/*
 * Redirects pushes whose type starts with "ua_events_" to a receiver as an explicit broadcast. The
 * Boolean result tells the caller whether the message was taken.
 */
package app.image.source

import android.content.Intent
import com.dradario.analytics.common.subsstatepushes.fcm.SubsAnalyticsFcmReceiver
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FcmPushForwarder(private val service: FirebaseMessagingService) {

    fun forwardPush(message: RemoteMessage): Boolean{
        // A missing pushType becomes an empty string, so the method returns false.
        val pushType = message.data["pushType"] ?: ""

        val forward = when{
            pushType.startsWith("ua_events_") ->{
                val value = message.data["value"]
                val intent = Intent(service, SubsAnalyticsFcmReceiver::class.java)
                        .setAction("com.dradario.analytics.common.subsstatepushes.fcm.SubsAnalyticsFcmReceiver")
                        .putExtra("pushType", pushType)
                // The value extra is added only when it is present and non-empty, so receivers
                // must handle its absence.
                if (!value.isNullOrEmpty()) {
                    intent.putExtra("value", value)
                }
                service.sendBroadcast(intent)
                true
            }

            else -> false
        }

        return forward
    }
}
