/*
 * Open enable-flag entry under key review_us; its key getter stays overridable.
 */
package com.dradario.piano.data.feature

open class CommonReviewUsFeature : EnablableFeature() {
    override val key: String
        get() = "review_us"
}
