package com.dradario.piano.domain.exception

/**
 * A promo feature could not be read from the loaded config; throwable is the cause.
 */
data class PromoFeatureParsingFailure(val throwable: Throwable) : PromoFailure()
