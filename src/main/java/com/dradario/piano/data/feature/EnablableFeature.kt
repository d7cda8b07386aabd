/*
 * Base for config entries with one is_enabled flag, false until set; subclasses supply the key.
 */
package com.dradario.piano.data.feature

import app.annotations.FieldAlias
import app.promo.config.KeyProvider

abstract class EnablableFeature : KeyProvider {
    override abstract val key: String

    @FieldAlias("is_enabled")
    var isEnabled: Boolean = false
}
