/*
 * Carries the localization file URL, tagged with the FieldAlias locStringsURL, and reports the
 * constant remoteLocalization as its KeyProvider key.
 */
package com.dradario.customlocalization.model

import app.annotations.FieldAlias
import app.promo.config.KeyProvider

class LokalizeFeature : KeyProvider {

    @field:FieldAlias("locStringsURL")
    var localizationFileUrl: String = ""

    override val key: String get() = KEY

    companion object {

        const val KEY = "remoteLocalization"
        @JvmField
        val TAG = "LokalizeFeature"
    }
}
