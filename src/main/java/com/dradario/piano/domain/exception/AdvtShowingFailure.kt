package com.dradario.piano.domain.exception

/**
 * A loaded ad failed to show; error holds the ad's type index and the reason code.
 */
data class AdvtShowingFailure(val error: AdvtFailure.Details) : AdvtFailure()
