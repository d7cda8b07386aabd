/*
 * Adds no fields to EnablableFeature and only binds it to the skip_level key.
 */
package com.dradario.data.feature

import com.dradario.piano.data.feature.EnablableFeature

class EltaRaFeature : EnablableFeature() {
    override val key = "skip_level"
}
