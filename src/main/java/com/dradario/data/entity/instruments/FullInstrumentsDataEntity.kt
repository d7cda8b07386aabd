/*
 * Model for a decoded payload whose "instruments" key is required and whose
 * "global_game_play_skin" falls back to an empty string when absent.
 */
package com.dradario.data.entity.instruments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FullInstrumentsDataEntity (
    @SerialName("instruments")
    val instrumentsData: InstrumentsDataEntity,
    @SerialName("global_game_play_skin")
    val globalGameSkin: String = ""
)
