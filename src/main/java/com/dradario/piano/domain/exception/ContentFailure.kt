package com.dradario.piano.domain.exception

/**
 * Content failures; the one defined here keeps the config path involved.
 */
sealed class ContentFailure : Failure.FeatureFailure() {
	
    data class MissingDefaultConfigFailure(val path: String) : ContentFailure()
    
}
