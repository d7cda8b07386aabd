/*
 * Serializable page of songs with a timestamp and a has_next flag. The songs list is read from the
 * JSON key "items" and is empty when that key is missing.
 */
package com.dradario.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.model2.SongsData

@Serializable
class SongsDataEntity(

    @SerialName("timestamp")
    override val timestamp: String,

    @SerialName("has_next")
    override val hasNext: Boolean,

    @SerialName("items")
    override val songs: List<SongEntity> = emptyList()

) : SongsData<SongEntity> {

    companion object
}
