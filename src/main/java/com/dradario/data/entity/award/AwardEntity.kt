/*
 * Serializable award holding a raw type string and an optional value. TypeEntity lists the known
 * type strings and exposes each through StringValue; Name keeps most of them as constants.
 */
package com.dradario.data.entity.award

import app.billing6.StringValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AwardEntity(
    @SerialName("type") val typeName: String,
    @SerialName("value") val value: String? = null
) {

    companion object { }

    enum class TypeEntity(override val value: String) : StringValue {

        STARS(Name.STARS),
        /**
         * Unlike the other entries, SONG's string is a literal rather than a Name constant.
         */
        SONG("song"),
        MYSTERY_BOX(Name.MYSTERY_BOX),
        INSTRUMENT(Name.INSTRUMENT);

        object Name {

            const val STARS = "stars"
            const val INSTRUMENT = "instrument"
            const val MYSTERY_BOX = "mystery_box"
        }
    }
}
