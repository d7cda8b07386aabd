/*
 * Declares a sealed failure category beneath PromoFailure, grouping promo feature failures.
 */
package com.dradario.piano.domain.exception

sealed class PromoFeatureFailure : PromoFailure()
