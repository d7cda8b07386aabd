/*
 * Carries the day offset and the notification for retention scheduling.
 */
package app.loader

import com.dradario.piano.domain.entity.notification.LocalNotification

data class ScheduleRetentionNotificationUseCaseInput(val retentionDay: Int, val localNotification: LocalNotification)
