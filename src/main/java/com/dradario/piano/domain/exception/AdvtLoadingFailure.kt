package com.dradario.piano.domain.exception

/**
 * An ad failed to load; error holds the ad's type index and the reason code.
 */
data class AdvtLoadingFailure(val error: AdvtFailure.Details) : AdvtFailure() {

    fun loadError(): AdvtFailure.Details = error
}
