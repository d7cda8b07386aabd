/*
 * Posts the onboarding-return notification: getListener builds it, sends it under a fixed id and
 * returns matching analytics data. On Android O and later, buildNotification first makes sure a
 * channel with the expected id exists. Tapping opens an activity on Android 12 and later, or
 * broadcasts to a receiver before that, and the tap intent carries the message, sound, icon name
 * and id that openAppFromNotification reads back.
 */
package app.notification3

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.media.AudioAttributes
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import app.lifecycle.AnalystData
import app.lifecycle.ListenerProvider
import app.onboarding10.OnBoardingReturnChannelInfo
import app.onboarding10.OnBoardingReturnNotificationInfo
import app.ui.util2.ActivityUtils.getResourceUri
import com.dradario.onboarding.notification.activitycallbacks.ReturnOnBoardingNotificationReceiver
import com.dradario.onboarding.notification.activitycallbacks.ReturnOnboardingNotificationActivity

private const val NOTIFICATION_ID = 764255812

open class NotificationDisplay(
        private val context: Context,
        private val content: OnBoardingReturnNotificationInfo,
        private val channelInfo: OnBoardingReturnChannelInfo
) : ListenerProvider {

    protected fun getContext() = context

    protected fun getNotificationManager(): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(info: OnBoardingReturnChannelInfo) {
        // When soundRawRes is set, that raw resource replaces the channel's default sound and is
        // played as a notification sonification.
        NotificationChannel(info.channelId, info.name, NotificationManager.IMPORTANCE_DEFAULT).apply {
            description = info.description
            info.soundRawRes?.let { sound ->
                setSound(context.getResourceUri(sound), AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build())
            }
            getNotificationManager().createNotificationChannel(this)
        }
    }

    /**
     * Returns an empty string when smallIconResId names no resource, so analytics still gets a
     * picture value.
     */
    private fun getSmallIconName(): String {
        return try {
            context.resources.getResourceEntryName(content.smallIconResId)
        } catch (ignored: Resources.NotFoundException) {
            ""
        }
    }

    open fun buildNotification(): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are matched by display name: one with that name but a different id is
            // deleted and recreated under channelId, because a channel keeps its settings once
            // created; a channel whose id already matches is left untouched.
            val notificationChannelInfoCurrent = getNotificationManager().notificationChannels.firstOrNull { it.name == channelInfo.name }
            if (notificationChannelInfoCurrent != null) {
                if (notificationChannelInfoCurrent.id != channelInfo.channelId) {
                    getNotificationManager().deleteNotificationChannel(notificationChannelInfoCurrent.id)
                    createChannel(channelInfo)
                }

            } else {
                createChannel(channelInfo)
            }
        }
        // With a custom sound, DEFAULT_SOUND is left out so that only vibration and lights come
        // from the defaults; without one, DEFAULT_ALL also supplies the default sound.
        val notificationDefaults = if (channelInfo.soundRawRes != null) NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS else NotificationCompat.DEFAULT_ALL



        return NotificationCompat.Builder(context, channelInfo.channelId).apply {
            setDefaults(notificationDefaults)
            setSmallIcon(content.smallIconResId)
            setContentTitle(content.title)
            setContentText(content.text)
            // Android 12 restricts starting activities from a receiver that a notification tap
            // launched, so there the tap opens ReturnOnboardingNotificationActivity directly;
            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same request code.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(context, NOTIFICATION_ID, buildContentIntent(ReturnOnboardingNotificationActivity::class.java), PendingIntent.FLAG_CANCEL_CURRENT or AlarmNotificationScheduler.flags) else PendingIntent.getBroadcast(context, NOTIFICATION_ID, buildContentIntent(ReturnOnBoardingNotificationReceiver::class.java), PendingIntent.FLAG_CANCEL_CURRENT or AlarmNotificationScheduler.flags)
            setContentIntent(intent)
            setAutoCancel(true)
            content.color?.let {
                setColor(it)
            }
            channelInfo.soundRawRes?.let {
                setSound(context.getResourceUri(it))
            }
        }

    }

    private fun buildContentIntent(activityClass: Class<*>): Intent {
        return Intent(context, activityClass)?.apply {
            val sound = channelInfo.soundRawRes?.let { context.getResourceUri(it) }
            // Title and text are joined with one space, so "Hi" and "Come back" become "Hi Come
            // back"; soundExtra is empty when no custom sound is set.
            putExtra("msgExtra", content.title + " " + content.text)
            putExtra("soundExtra", sound?.toString() ?: "")
            putExtra("pictureExtra", getSmallIconName())
            putExtra("idExtra", NOTIFICATION_ID.toString())
        }!!
    }

    override fun getListener(): AnalystData {
        // Posting under the fixed NOTIFICATION_ID replaces an earlier one still shown, and the
        // returned data repeats the message, icon name and id that were put on the tap intent.
        getNotificationManager().notify(NOTIFICATION_ID, buildNotification().build())

        return AnalystData(content.title + " " + content.text, getSmallIconName(), NOTIFICATION_ID.toString())
    }

}
