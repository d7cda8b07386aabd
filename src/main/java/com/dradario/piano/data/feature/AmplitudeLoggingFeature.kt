/*
 * Config entry keyed amplitude_logging_feature; its is_logging_enabled alias maps to a flag that
 * starts as false.
 */
package com.dradario.piano.data.feature

import app.annotations.FieldAlias
import app.promo.config.KeyProvider

class AmplitudeLoggingFeature : KeyProvider {
    override val key: String = "amplitude_logging_feature"

    @FieldAlias("is_logging_enabled")
    var isLoggingEnabled: Boolean = false
}
