package com.dradario.domain.exception

import com.dradario.piano.domain.exception.Failure

/**
 * A time range with a negative end or an end before its start, kept for the log.
 */
data class InvalidTimeRangeFailure(val start: Long, val end: Long) : Failure.FeatureFailure()
