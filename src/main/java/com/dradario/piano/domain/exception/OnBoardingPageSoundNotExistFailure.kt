package com.dradario.piano.domain.exception

/**
 * Carries the onboarding page index; as a data class, two failures are equal when their indexes
 * match.
 */
data class OnBoardingPageSoundNotExistFailure(val pageIndex: Int) : RepositoryFailure()
