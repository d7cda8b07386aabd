/*
 * Base for onboarding config entries: subclasses give the key, while all four shared fields are
 * nullable and start as null, so readers must handle values the config never set.
 */
package com.dradario.piano.data.feature

import app.annotations.FieldAlias
import app.annotations.FieldFlag
import app.promo.config.KeyProvider

abstract class CommonOnBoardingFeature : KeyProvider {
    abstract override val key: String

    @FieldAlias("is_need_return_push")
    @FieldFlag
    var isNeedReturnPush: Boolean? = null

    @FieldAlias("return_push_title")
    @FieldFlag
    var returnPushTitle: String? = null

    @FieldAlias("return_push_body")
    @FieldFlag
    var returnPushBody: String? = null

    @FieldAlias("excluded_ads_attribution_keywords")
    @FieldFlag
    var excludedAdsAttributionKeywords: Array<String>? = null
}
