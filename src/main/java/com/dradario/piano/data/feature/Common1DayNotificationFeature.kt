/*
 * Open config entry under key 1_day_notification carrying one internal, nullable
 * remote-localization value that stays null until something assigns it.
 */
package com.dradario.piano.data.feature

import app.annotations.FieldAlias
import app.annotations.FieldFlag
import com.dradario.piano.data.feature.entity.RemoteLocalization
import app.promo.config.KeyProvider

open class Common1DayNotificationFeature : KeyProvider {
    override val key: String = "1_day_notification"

    @FieldAlias("remote_localization")
    @FieldFlag
    internal var remoteLocalization: RemoteLocalization? = null
}
