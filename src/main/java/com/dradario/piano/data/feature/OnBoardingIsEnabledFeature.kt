/*
 * Enable-flag entry whose key is also a constant usable without an instance.
 */
package com.dradario.piano.data.feature

class OnBoardingIsEnabledFeature : EnablableFeature() {
    override val key: String = KEY

    companion object {
        const val KEY = "on_boarding_is_enabled"
    }
}
