/*
 * Bundles one fixed notification channel description with the color, small icon, background
 * drawable, channel-name string and action string that ConfigEntry receives for it.
 */
package app.factory2

import com.dradario.piano.games.music.keyboard.R
import config.ConfigEntry
import config.NotificationChannelInfo

class DefaultNotificationChannel : ConfigEntry(
    NotificationChannelInfo(
        "Default Piano Crush channel 2",
        "Default",
        "All notifications"
    ),
    R.color.notification_color,
    R.drawable.small_ic,
    R.drawable.ic_notification_background,
    R.string.notification_channel_name,
    "com.dradario.piano.games.music.keyboard.NOTIFICATION"
) {
    private companion object
}
