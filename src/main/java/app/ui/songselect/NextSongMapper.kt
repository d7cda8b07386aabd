/*
 * Wraps each song it receives in an Award, together with the instrument fixed at construction.
 */
package app.ui.songselect

import app.songs2.SongData
import app.songselect.SongSelectContract.Award
import instrument.model.Instrument

class NextSongMapper(private val instrument: Instrument<*>) : (SongData) -> Award<Instrument<*>> {
    override fun invoke(nextSongData: SongData) = Award(instrument, nextSongData)
}
