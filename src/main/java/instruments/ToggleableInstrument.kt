/*
 * Sealed base for instruments whose immutable flag is changed by building a copy via withFlag.
 */
package instruments

import java.net.URI

sealed class ToggleableInstrument(
        id: Int,
        name: String,
        imageUri: URI,
        val flag: Boolean
) : Instrument(id, name, imageUri) {

    abstract fun withFlag(flag: Boolean): ToggleableInstrument
}
