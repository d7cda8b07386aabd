/*
 * Toggleable instrument that also carries a lock state; withFlag rebuilds it with every field,
 * isLocked included, changing only the flag.
 */
package instruments

import java.net.URI

class LockableInstrument(
        id: Int,
        instrumentName: String,
        imageUri: URI,
        flag: Boolean,
        val isLocked: Boolean
) : ToggleableInstrument(id, instrumentName, imageUri, flag) {

    override fun withFlag(flag: Boolean): ToggleableInstrument {
        return LockableInstrument(id, name, imageUri, flag, isLocked)
    }
}
