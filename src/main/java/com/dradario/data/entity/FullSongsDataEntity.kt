/*
 * Serializable wrapper that exposes song data as a SongsDataHolder, reading it from the "records"
 * key during decoding.
 */
package com.dradario.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.model2.SongsDataHolder

@Serializable
class FullSongsDataEntity(
    @SerialName("records")
    override val songsData: SongsDataEntity
) : SongsDataHolder<SongsDataEntity>
