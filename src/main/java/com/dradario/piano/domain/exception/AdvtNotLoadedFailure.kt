/*
 * An ad failure that records which advertising type it concerns.
 */
package com.dradario.piano.domain.exception

data class AdvtNotLoadedFailure(val advtType: AdvertisingType) : AdvtFailure()
