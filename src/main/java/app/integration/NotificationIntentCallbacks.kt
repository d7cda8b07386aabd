/*
 * Passes each newly created activity's launch intent to handleNotificationIntent, so a
 * notification tap that starts an activity gets logged.
 */
package app.integration

import android.app.Activity
import android.os.Bundle
import com.dradario.piano.android.ActivityLifecycleAdapter

class NotificationIntentCallbacks(
    private val notifications: LocalNotificationScheduler
) : ActivityLifecycleAdapter() {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        LocalNotificationScheduler.handleNotificationIntent(notifications, activity.intent)
    }
}
