/*
 * Opens the app when a notification is tapped. Intents that carry idExtra are first reported to
 * NotificationAnalytics and marked as opened from a notification; then the app's existing task is
 * brought to the front, or the launcher activity is started when no task exists.
 */
package app.notification3

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import app.lifecycle.AnalystData
import app.lifecycle.NotificationAnalytics

private fun createLaunchIntent(context: Context): Intent {
    val pm = context.packageManager
    val launchIntent = pm.getLaunchIntentForPackage(context.packageName)
    val intent = Intent()
    // Only the component of the package's launch intent is reused; it stays null if the package
    // has no launcher entry.
    intent.component = launchIntent?.component
    intent.action = Intent.ACTION_MAIN
    intent.addCategory(Intent.CATEGORY_LAUNCHER)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return intent

}

fun openAppFromNotification(intent: Intent, context: Context) {
    // idExtra is put on intents by NotificationDisplay and AlarmNotificationScheduler; a missing
    // msgExtra or pictureExtra falls back to an empty string.
    if (intent.hasExtra("idExtra")) {
        intent.extras?.let {
            val defaultString = ""
            val message: String = it.getString("msgExtra", defaultString)
            val picture: String = it.getString("pictureExtra", defaultString)
            val id: String = it.getString("idExtra", defaultString)
            NotificationAnalytics.reportAnalystData(AnalystData(message, picture, id))
            NotificationOpenState.setOpenedFromNotification(true)
        }
    }
    // Bring the existing app task to front, or start the launcher activity when there is none.
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningTasks = activityManager.appTasks
    // Only the first app task is considered, and its original base intent is launched again.
    val baseIntent = runningTasks.firstOrNull()?.taskInfo?.baseIntent
    val startIntent = if (baseIntent != null) {
        baseIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        baseIntent
    } else {
        createLaunchIntent(context)
    }
    context.startActivity(startIntent)
}
