/*
 * Wraps a BassError as a Failure.FeatureFailure; because it is a data class, two failures are
 * equal when their errors are equal.
 */
package com.dradario.piano.android.audio.bass.failure

import app.bass2.BassError
import com.dradario.piano.domain.exception.Failure

data class BassAudioFailure(val bassError: BassError) : Failure.FeatureFailure()
