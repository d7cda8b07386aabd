/*
 * Bundles a SongOrInstrumentScreenData source with an Int type as one ResultBase.
 */
package app.gameflow2

import app.screen.data.SongOrInstrumentScreenData
import unlock.ResultBase

class GameFailScreenParams(
    val screenSource: SongOrInstrumentScreenData,
    val type: Int
) : ResultBase
