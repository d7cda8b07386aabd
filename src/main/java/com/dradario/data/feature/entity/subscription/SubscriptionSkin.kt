/*
 * Lists four subscription skins, and DEFAULT comes first and is the skin that SubscriptionFeature
 * starts with.
 */
package com.dradario.data.feature.entity.subscription

import app.annotations.NameMatch
import com.dradario.custompromos.annotations.model.NamePolicy

@NameMatch(NamePolicy.IGNORE_CASE)
enum class SubscriptionSkin{
    DEFAULT, HALLOWEEN, BLACK_FRIDAY, NEW_YEAR
}
