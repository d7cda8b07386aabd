/*
 * Extends Common1DayNotificationFeature with one nullable trigger type entity; no key is declared
 * here, so the key is inherited from the base class.
 */
package com.dradario.data.feature

import com.dradario.data.feature.entity.TriggerNotificationTypeFeatureEntity
import com.dradario.piano.data.feature.Common1DayNotificationFeature

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class FirstDayNotificationFeature : Common1DayNotificationFeature() {

    @FieldAlias("trigger_notification_type")
    @FieldFlag
    var triggerNotification: TriggerNotificationTypeFeatureEntity? = null

}
