/*
 * Single feature failure that keeps the score count it concerns.
 */
package com.dradario.domain.exception

import com.dradario.piano.domain.exception.Failure

data class CompleteStarsSoundNotExistFailure(val scoreCount: Int) : Failure.FeatureFailure()
