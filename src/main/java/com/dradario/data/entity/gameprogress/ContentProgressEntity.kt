/*
 * Serializable content progress holding song and instrument info lists with the version that
 * GameProgressEntity requires; as a data class it compares by value.
 */
package com.dradario.data.entity.gameprogress

import com.dradario.data.entity.SongInfoEntity
import com.dradario.data.entity.instruments.InstrumentInfoEntity
import kotlinx.serialization.Serializable

@Serializable
data class ContentProgressEntity(
    override val version: Int,
    val songs: List<SongInfoEntity>,
    val instruments: List<InstrumentInfoEntity>
) : GameProgressEntity
