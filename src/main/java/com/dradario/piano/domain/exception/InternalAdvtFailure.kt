package com.dradario.piano.domain.exception

/**
 * An ad failure singleton with no advertising type or details attached.
 */
object InternalAdvtFailure : AdvtFailure()
