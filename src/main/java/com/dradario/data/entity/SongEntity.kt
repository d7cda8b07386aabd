/*
 * Describes one song record decoded from JSON with kotlinx.serialization, where @SerialName maps
 * wire keys such as "title" and "midi" onto Kotlin property names. Type and lock type are held as
 * raw strings, and the nested enums list, through StringValue.value, the strings those fields are
 * meant to match. Search keywords are rebuilt from name and author on every read.
 */
package com.dradario.data.entity

import app.billing6.StringValue
import app.model2.IdentifiedSong
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Properties with defaults (originalSongId, mp3Url, preListenMp3Url, previewImageUrl) may be
 * absent from the input; if any other key is missing, decoding throws.
 */
@Serializable
class SongEntity(

        override val id: Int,

        @SerialName("original_record_id")
        val originalSongId: Int? = null,

        @SerialName("midi")
        val midiUrl: String,

        @SerialName("preview_midi")
        val preListenMidiUrl: String,

        @SerialName("mp3")
        val mp3Url: String? = null,

        @SerialName("preview_mp3")
        val preListenMp3Url: String? = null,

        @SerialName("preview_img")
        val previewImageUrl: String = "",

        @SerialName("title")
        val name: String,

        val author: String,

        @SerialName("song_type")
        val type: String,

        @SerialName("lock_type")
        val lockType: String,

        @SerialName("lock_value")
        val lockValue: String,

        @SerialName("is_new")
        val isNew: Boolean,

        @SerialName("original")
        val isOriginal: Boolean,

        @SerialName("is_deleted")
        val isDeleted: Boolean

) : IdentifiedSong {

    // The stored value is ignored; reads always combine name and author.
    @Transient
    var songSearchKeywords: String = ""
        get() = "$name $author"

    enum class TypeEntity(override val value: String) : StringValue {
        TILES_GAME("tiles_game")
    }

    enum class LockTypeEntity(override val value: String) : StringValue {
        FREE("free"),
        REWARDED("rewarded"),
        PREMIUM("premium"),
        STARS("stars")
    }
}
