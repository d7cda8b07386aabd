package com.dradario.piano.domain.exception

/**
 * A promo feature failure that keeps the key of the feature involved.
 */
data class MissingFeatureFailure(val featureKey: String) : PromoFeatureFailure()
