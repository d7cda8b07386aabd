/*
 * Schedules and cancels a one-shot alarm that, after timerInfo's delay, broadcasts to
 * ReturnOnboardingSchedulerCompleteReceiver with the notification content, channel info and extras
 * packed into one Bundle. Both schedule and cancel build the PendingIntent the same way, which is
 * how cancel finds the alarm that schedule set.
 */
package app.notification3

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.lifecycle.TimerScheduler
import app.onboarding10.OnBoardingReturnChannelInfo
import app.onboarding10.OnBoardingReturnNotificationInfo
import app.onboarding10.OnBoardingReturnNotificationTimerInfo
import com.dradario.onboarding.notification.activitycallbacks.ReturnOnboardingSchedulerCompleteReceiver
import java.util.HashMap

private const val NOTIFICATION_ALARM_ID = 764772412

open class AlarmNotificationScheduler(
        private val context: Context,
        private val content: OnBoardingReturnNotificationInfo,
        private val channelInfo: OnBoardingReturnChannelInfo,
        private val timerInfo: OnBoardingReturnNotificationTimerInfo = OnBoardingReturnNotificationTimerInfo(),
        private val extras: HashMap<String, String>? = null
) : TimerScheduler {

    private fun createPendingIntent(): PendingIntent {
        val notificationIntent = Intent(context, ReturnOnboardingSchedulerCompleteReceiver::class.java).apply {
            action = "com.dradario.onboarding.notification.activitycallbacks"
            putExtra("notificationBundleInfoExtra", Bundle().apply {
                putSerializable("notificationChannelInfoExtra", channelInfo)
                putSerializable("notificationInfoExtra", content)
                putSerializable("notificationMapExtra", this@AlarmNotificationScheduler.extras)
            })
            putExtra("idExtra", NOTIFICATION_ALARM_ID.toString())
        }
        // The fixed request code, receiver class and action make every call produce a matching
        // PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras of an existing one instead of
        // creating a second.
        return PendingIntent.getBroadcast(context, NOTIFICATION_ALARM_ID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or flags)
    }

    companion object {
        /**
         * Android 12 (S) and later require a PendingIntent to declare its mutability, so
         * FLAG_IMMUTABLE is added there; NotificationDisplay reuses this value too.
         */
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else 0
    }
    override fun cancel() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(createPendingIntent())
    }

    override fun schedule() {
        val alertIntent = createPendingIntent()
        val systemTime = System.currentTimeMillis()
        // Wall-clock deadline: for example, now plus a notificationDelayMillis of 3,600,000 fires
        // one hour later.
        val notificationTime = systemTime + timerInfo.notificationDelayMillis
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC does not wake a sleeping device, and on newer Android versions set() lets the system
        // defer delivery somewhat.
        alarmManager.set(AlarmManager.RTC, notificationTime, alertIntent)
    }
}
