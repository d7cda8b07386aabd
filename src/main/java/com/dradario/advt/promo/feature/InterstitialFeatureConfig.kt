/*
 * Interstitial placement settings, adding an impressions limit that defaults to -1.
 */
package com.dradario.advt.promo.feature

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class InterstitialFeatureConfig : BaseAdvtFeatureConfig() {

    @FieldAlias("impressions_limit")
    @FieldFlag
    var impressionsLimit: Int = -1
}
