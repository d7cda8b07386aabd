/*
 * A sealed choice between a song with its category and a star-unlocked instrument lets a when over
 * it be exhaustive.
 */
package app.screen.data

import app.song.SongWithCategory
import instrument.model.Instrument
import instrument.model.UnlockCondition
import java.io.Serializable

sealed class SongOrInstrumentScreenData : Serializable {
    class SongScreenData(
        val songWithCategoryInfo: SongWithCategory
    ) : SongOrInstrumentScreenData()

    /**
     * The type argument limits this branch to instruments with a StarsUnlock condition.
     */
    class InstrumentScreenData(
        val instrument: Instrument<UnlockCondition.StarsUnlock>
    ) : SongOrInstrumentScreenData()
}
