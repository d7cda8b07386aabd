/*
 * Defines this app's custom local notification ids as singleton objects, each passing its own
 * fixed integer to LocalNotification.Id.Custom.
 */
package com.dradario.domain.entity.notification

import com.dradario.piano.domain.entity.notification.LocalNotification

sealed class PianoLocalNotificationId(value: Int): LocalNotification.Id.Custom(value) {
    object SeventhDayRetention : PianoLocalNotificationId(2)
    object InstrumentTrigger : PianoLocalNotificationId(3)
    object IxreRioTrigger : PianoLocalNotificationId(4)
}
