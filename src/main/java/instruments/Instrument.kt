package instruments

import instrument.model.InstrumentItem
import java.net.URI

sealed class Instrument(override val id: Int, val name: String, val imageUri: URI) : InstrumentItem {

    /**
     * Equality and hash use id only. Name, image and flag are ignored, so withFlag copies equal
     * their originals.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return (other is Instrument && other.id == id)
    }

    override fun hashCode(): Int {
        return id
    }
}
