package com.dradario.piano.domain.exception

/**
 * A sealed promo failure branch; its subtypes must sit in this package and module.
 */
sealed class PromoFailure : Failure.FeatureFailure()
