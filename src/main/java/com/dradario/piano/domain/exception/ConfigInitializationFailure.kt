package com.dradario.piano.domain.exception

/**
 * A single promo failure instance with no details, compared by identity.
 */
object ConfigInitializationFailure : PromoFailure()
