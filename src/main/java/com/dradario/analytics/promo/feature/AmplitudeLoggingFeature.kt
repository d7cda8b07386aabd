/*
 * Declares a config key plus a boolean flag, off by default, whose field is aliased to
 * is_logging_enabled.
 */
package com.dradario.analytics.promo.feature

import app.annotations.FieldAlias
import app.promo.config.KeyProvider

class AmplitudeLoggingFeature : KeyProvider {

    override val key: String = "amplitude_logging_feature"

    @field:FieldAlias("is_logging_enabled")
    var isLoggingEnabled: Boolean = false
}
