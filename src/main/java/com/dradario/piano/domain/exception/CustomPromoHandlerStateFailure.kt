package com.dradario.piano.domain.exception

/**
 * A stateless singleton failure in the promo feature branch.
 */
object CustomPromoHandlerStateFailure: PromoFeatureFailure()
