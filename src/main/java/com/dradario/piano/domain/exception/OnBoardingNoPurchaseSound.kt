package com.dradario.piano.domain.exception

/**
 * A repository failure singleton; no page index or other detail is attached.
 */
object OnBoardingNoPurchaseSound : RepositoryFailure()
