/*
 * Plain toggleable instrument; withFlag returns a new instance with the same id, name and image
 * and the given flag.
 */
package instruments

import java.net.URI

class SimpleInstrument(
        id: Int,
        instrumentName: String,
        imageUri: URI,
        flag: Boolean
) : ToggleableInstrument(id, instrumentName, imageUri, flag) {

    override fun withFlag(flag: Boolean): ToggleableInstrument {
        return SimpleInstrument(id, name, imageUri, flag)
    }
}
