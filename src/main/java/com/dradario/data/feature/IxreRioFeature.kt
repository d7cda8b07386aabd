/*
 * Binds EnablableFeature to the daily_gift key, which does not follow the class name, and adds two
 * nullable award entities for the first and second gift.
 */
package com.dradario.data.feature

import com.dradario.data.feature.entity.IxreRioAwardFeatureEntity
import com.dradario.piano.data.feature.EnablableFeature

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class IxreRioFeature : EnablableFeature() {
    override val key = "daily_gift"
    @FieldAlias("first_gift_award")
    @FieldFlag
    var firstGiftAward: IxreRioAwardFeatureEntity? = null

    @FieldAlias("second_gift_award")
    @FieldFlag
    var secondGiftAward: IxreRioAwardFeatureEntity? = null
}
