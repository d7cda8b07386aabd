/*
 * Decodes a placement by checking which keys the JSON object holds and handing the whole object to
 * the serializer of the matching concrete type. An "event_numbers" key selects the fixed-set type;
 * without it, both "starting_from" and "repeat_every" must be present to select the repeated type,
 * and anything else throws a SerializationException listing the three values it found. Only JSON
 * input is accepted, and encoding opens and closes a structure without writing any of the value's
 * fields.
 */
package promo.config.serialization

import com.dradario.custompromos.config.entities.data.placement.PlacementEntity
import com.dradario.custompromos.config.entities.data.placement.types.FixedSetPlacementEntity
import com.dradario.custompromos.config.entities.data.placement.types.RepeatedPlacementEntity
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject

/**
 * Deserialize PlacementEntity.
 */
@ExperimentalSerializationApi
internal object PlacementEntitySerializer : KSerializer<PlacementEntity> {

    private const val KEY_EVENT_NUMBERS = "event_numbers"
    private const val KEY_STARTING_FROM = "starting_from"
    private const val KEY_REPEAT_EVERY = "repeat_every"

    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.dradario.custompromos.config.entities.data.placement.PlacementEntity"
    )

    override fun deserialize(decoder: Decoder): PlacementEntity {
        // Checking keys needs the raw JSON tree, so a decoder for any other format is rejected
        // before anything is read.
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("Expected decoder as JsonDecoder. Actual: ${decoder::class}")
        val jsonObject = jsonDecoder.decodeJsonElement().let {
            it as? JsonObject
                ?: throw SerializationException("Expected JsonObject for ${it::class}")
        }

        val eventNumbers = jsonObject[KEY_EVENT_NUMBERS]
        val startingFrom = jsonObject[KEY_STARTING_FROM]
        val repeatEvery = jsonObject[KEY_REPEAT_EVERY]

        // && binds tighter than ||, so this reads as eventNumbers present or both of the others
        // present; {"starting_from": 1} alone throws, while an object with both "event_numbers"
        // and "repeat_every" takes the fixed-set serializer.
        return if (eventNumbers != null || startingFrom != null && repeatEvery != null) {
            val deserializer =
                if (eventNumbers != null) FixedSetPlacementEntity.serializer()
                else RepeatedPlacementEntity.serializer()

            // Reuses the same Json instance on the element already read, so its settings also
            // apply to decoding the chosen type.
            jsonDecoder.json.decodeFromJsonElement(deserializer, jsonObject)
        } else {
            throw SerializationException("""
                Couldn't parse class "${PlacementEntity::class.simpleName}". 
                Expecting either "$KEY_EVENT_NUMBERS" or both "$KEY_STARTING_FROM" and "$KEY_REPEAT_EVERY".
                Actual values: "$KEY_EVENT_NUMBERS": $eventNumbers, "$KEY_STARTING_FROM": $startingFrom, "$KEY_REPEAT_EVERY": $repeatEvery.
            """.trimIndent())
        }
    }

    override fun serialize(encoder: Encoder, value: PlacementEntity) {
        encoder
            .beginStructure(descriptor)
            .endStructure(descriptor)
    }
}
