package com.dradario.piano.domain.exception

sealed class AdvtFailure : Failure.FeatureFailure() {

    /**
     * Details is a plain nested holder, not itself a failure subtype.
     */
    data class Details(
        val advtType: AdvertisingType,
        val reason: AdLoadReason
    )

}
