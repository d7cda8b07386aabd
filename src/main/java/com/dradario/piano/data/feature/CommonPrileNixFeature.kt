/*
 * Enable-flag config entry read under key long_tiles, inheriting isEnabled.
 */
package com.dradario.piano.data.feature

class CommonPrileNixFeature : EnablableFeature() {
    override val key: String = "long_tiles"
}
