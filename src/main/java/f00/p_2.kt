package f00

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor

object p_2 {
    /**
     * The error for a map whose key descriptor has a kind that JSON can't write as an object key.
     */
    fun d(keyDescriptor: SerialDescriptor) = SerializationException(
        "A map key of type '${keyDescriptor.serialName}' has kind ${keyDescriptor.kind}, " +
            "but JSON keys must be primitive or enum"
    )
}
