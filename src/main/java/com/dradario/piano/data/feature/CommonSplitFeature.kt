/*
 * Open config entry under key split with one nullable sku, null until set.
 */
package com.dradario.piano.data.feature

import app.annotations.FieldAlias
import app.promo.config.KeyProvider

open class CommonSplitFeature : KeyProvider {
    override val key: String = "split"

    @FieldAlias("sku")
    var sku: String? = null
}
