/*
 * Declares a sealed failure category derived from Failure.FeatureFailure for repository errors.
 */
package com.dradario.piano.domain.exception

sealed class RepositoryFailure : Failure.FeatureFailure()
