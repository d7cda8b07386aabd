package instruments

import java.net.URI

/**
 * Type and variant take no part in equality. Instruments sharing an id are equal whatever their
 * type.
 */
class TypedInstrument(
        id: Int,
        instrumentName: String,
        imageUri: URI,
        val type: Int,
        val variant: Int
) : Instrument(id, instrumentName, imageUri)
