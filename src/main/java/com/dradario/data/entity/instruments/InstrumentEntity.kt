/*
 * Model of one instrument decoded with kotlinx.serialization, where each SerialName maps a
 * snake_case JSON key onto a Kotlin property. Two nested enums pair each constant with a lowercase
 * string exposed as StringValue's value, while the class itself stores skin and lock type as plain
 * strings.
 */
package com.dradario.data.entity.instruments

import app.billing6.StringValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and playWithSustain have no defaults, so JSON missing either key fails to decode. Every
 * other key may be omitted, and accompanimentInstrumentId stays null when play_back_instrument_id
 * is absent.
 */
@Serializable
@Suppress("ConstructorParameterNaming")
class InstrumentEntity(
    val id: Int,
    // JVM-transient field; still part of the serialized form
    @Suppress("unused")
    @Transient
    val position: Int = 0,
    @SerialName("original_instrument_id")
    val originalInstrumentId: Int = 0,
    @SerialName("soundfont_url")
    val soundfontUrl: String = "",
    @SerialName("preview_url")
    val previewUrl: String = "",
    @SerialName("image_url")
    val imageUrl: String = "",
    @SerialName("skin")
    val gamePlaySkin: String = "",
    @SerialName("lock_type")
    val lockType: String = "",
    @SerialName("lock_value")
    val lockValue: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("description")
    val description: String = "",
    @SerialName("long_play")
    val isLongPlaying: Boolean  = false,
    @SerialName("play_back_default_instrument")
    val isDefaultPlayBack: Boolean = false,
    @SerialName("play_back_instrument_id")
    val accompanimentInstrumentId: Int? = null,
    @SerialName("play_with_sustain")
    val playWithSustain: Boolean,
    @SerialName("hidden")
    val isHidden: Boolean = false
) {


    /**
     * The snake_case form lives in value, not in the enum name; for example, NEW_YEAR carries
     * "new_year".
     */
    enum class GameSkinEntity(
        override val value: String
    ) : StringValue {
        DEFAULT("default"),
        BLACK_AND_WHITE("black_and_white"),
        HALLOWEEN("halloween"),
        NEW_YEAR("new_year"),
        VALENTINES_DAY("valentines_day"),
        SPRING("spring")
    }

    /**
     * The five lock kinds each carry their lowercase string as value; for example, RETENTION maps
     * to "retention".
     */
    enum class LockTypeEntity(
        override val value: String
    ) : StringValue {
        FREE("free"),
        PREMIUM("premium"),
        STARS("stars"),
        RETENTION("retention"),
        REWARDED("rewarded")
    }
}
