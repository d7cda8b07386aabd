/*
 * Posts a local notification whose channel, color, icon, group and optional custom sound come from
 * a ConfigEntry. showNotification fills a NotificationCompat builder first. Then, on Android O and
 * later, it makes sure the channel exists before notify is called, because a notification on a
 * missing channel is not shown. createChannel does the actual channel creation, and it attaches
 * the raw-resource sound only when order is set.
 */
package app.ui.util2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.ui.util2.ActivityUtils.getResourceUri
import com.dradario.piano.domain.entity.notification.LocalNotification
import config.ConfigEntry
import config.NotificationChannelInfo

object NotificationHelper {

    private fun createChannel(context: Context, manager: NotificationManager, channelInfo: NotificationChannelInfo, configEntry: ConfigEntry) {
        val channel = NotificationChannel(channelInfo.id, channelInfo.name, NotificationManager.IMPORTANCE_DEFAULT).apply {
            description = channelInfo.description
            // On Android O and later, the sound is set on the channel at creation time; a
            // channel's sound cannot be changed afterwards without recreating the channel.
            configEntry.order?.let { setSound(context.getResourceUri(it), AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build()) }
        }
        manager.createNotificationChannel(channel)
    }

    fun Context.showNotification(notification: LocalNotification, notificationInfo: ConfigEntry, intent: PendingIntent) {
        val channelId = notificationInfo.type.id
        val color = ContextCompat.getColor(this, notificationInfo.id)
        // When a custom sound is supplied, DEFAULT_SOUND is left out so that the custom sound is
        // not replaced by the default; otherwise DEFAULT_ALL is used.
        val defaults = if (notificationInfo.order != null) NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS else NotificationCompat.DEFAULT_ALL
        val builder = NotificationCompat.Builder(this, channelId).apply {
            setContentTitle(notification.localization.title)
            setContentText(notification.localization.description)
            setSmallIcon(notificationInfo.limit)
            setColor(color)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setDefaults(defaults)
            setContentIntent(intent)
            setAutoCancel(true)
            setGroup(notificationInfo.name)
            notificationInfo.order?.let { setSound(getResourceUri(it)) }
        }
        notificationInfo.type.let { info ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = getSystemService(NotificationManager::class.java)
                manager?.let {
                    // The existing channel is looked up by its display name, not by its id.
                    val channel = manager.notificationChannels.firstOrNull { it.name == info.name }
                    if (channel != null) {
                        // A channel with the same name but a different id is deleted and created
                        // again under the new id; when the id already matches, the existing
                        // channel is kept unchanged.
                        if (channel.id != info.id) {
                            manager.deleteNotificationChannel(channel.id)
                            createChannel(this, manager, info, notificationInfo)
                        }
                    } else {
                        createChannel(this, manager, info, notificationInfo)
                    }
                }
            }
        }
        // Posting with an id that is already shown replaces that notification instead of adding a
        // second one.
        NotificationManagerCompat.from(this).notify(notification.id, builder.build())
    }
}
