/*
 * Declares a sealed failure category derived from Failure.FeatureFailure for song data.
 */
package com.dradario.piano.domain.exception

sealed class SongDataFailure : Failure.FeatureFailure()
