/*
 * Wraps a single FlowEvent, kept as screenSource, as SelrovexScreenData input.
 */
package app.screen.data

import analytics3.FlowEvent
import app.screen.data3.SerializableSongModel

data class SelrovexScreenData(
    val screenSource: FlowEvent,
) : SerializableSongModel
