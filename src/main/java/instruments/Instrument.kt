/*
 * Sealed instrument base whose identity is its id alone; name and image URI only feed the
 * InstrumentItem display properties.
 */
package instruments

import app.functional.getLastSegment
import instrument.model.InstrumentItem
import java.net.URI

sealed class Instrument(override val id: Int, val name: String, val imageUri: URI) : InstrumentItem {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Name and image are ignored, so equal ids mean equal instruments; hashCode returning id
        // keeps hash collections consistent.
        return (other is Instrument && other.id == id)
    }

    override fun hashCode(): Int {
        return id
    }

    override val title: String
        get() = name

    override val displayName: String
        get() = name

    /**
     * The image's file name, the last segment of imageUri.
     */
    override val imageName: String
        get() = imageUri.toString().getLastSegment()

    override val imagePath: String
        get() = imageUri.toString()
}
