/*
 * Turns a OneSignal notification-open event into a NotificationData and hands it to the
 * PushTracker's trackOpen, tagged as a server notification from the remote_push flow.
 */
package app.push2

import app.notification.NotificationData
import app.notification.NotificationData.NotificationType
import app.push.PushTracker
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

class PushOpenedListener(private val sink: PushTracker) : OneSignal.OSNotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenedResult) {
        val notification = result.notification
        // A missing icon or id becomes an empty string, and the text joins the title and body with
        // a space.
        sink.trackOpen(
            NotificationData(
                text = notification.title + " " + notification.body,
                picture = notification.smallIcon ?: "",
                pushId = notification.notificationId ?: "",
                type = NotificationType.SERVER,
                flow = "remote_push"
            )
        )
    }
}
