/*
 * A song player that can also start and stop playing on a given instrument, each with an Either
 * result, and can be given a range.
 */
package app.piano2

import app.either.Either
import app.service.SongPlayer
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument

interface PianoController : SongPlayer {

    suspend fun handleStart(instrument: Instrument<*>): Either<Failure, Unit>

    fun setRange(start: Int, end: Int)

    suspend fun handleStop(instrument: Instrument<*>): Either<Failure, Unit>
}
