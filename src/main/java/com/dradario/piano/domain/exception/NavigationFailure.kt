package com.dradario.piano.domain.exception

/**
 * Navigation failures: two data-free singletons, EmptyBackStack and Internal.
 */
sealed class NavigationFailure : Failure.FeatureFailure() {

    object EmptyBackStack : NavigationFailure()

    object Internal : NavigationFailure()

}
