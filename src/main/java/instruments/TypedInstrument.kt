package instruments

import java.net.URI

/**
 * Type and required progress take no part in equality. Instruments sharing an id are equal whatever their
 * type.
 */
class TypedInstrument(
        id: Int,
        instrumentName: String,
        imageUri: URI,
        val type: Int,
        val requiredProgress: Int
) : Instrument(id, instrumentName, imageUri) {

    /**
     * The values of type.
     */
    object Type {
        const val PIANO = 1
    }
}
