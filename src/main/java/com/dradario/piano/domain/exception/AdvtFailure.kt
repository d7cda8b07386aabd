package com.dradario.piano.domain.exception

sealed class AdvtFailure : Failure.FeatureFailure() {

    /**
     * Data is a plain nested holder, not itself a failure subtype.
     */
    data class Data(
        val advtType: AdvertisingType,
        val reason: AdLoadReason
    )

}
