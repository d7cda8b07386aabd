/*
 * Holds subscription settings under the key subscription: a discount, a skin and two optional SKU
 * strings.
 */
package com.dradario.data.feature

import app.annotations.FieldAlias
import app.annotations.FieldFlag
import app.promo.config.KeyProvider
import com.dradario.data.feature.entity.subscription.SubscriptionSkin

class SubscriptionFeature : KeyProvider {
    override val key = "subscription"

    /**
     * Defaults to zero when never assigned.
     */
    @FieldFlag
    @FieldAlias("discount")
    var discount: Int = 0

    @FieldFlag
    @FieldAlias("skin")
    var skin: SubscriptionSkin = SubscriptionSkin.DEFAULT

    /**
     * Both SKU fields start as null, so either one may be absent.
     */
    @FieldFlag
    @FieldAlias("sku_no_trial")
    var skuWithoutTrial: String? = null

    @FieldFlag
    @FieldAlias("sku_with_trial")
    var skuWithTrial: String? = null

}
