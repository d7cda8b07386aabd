/*
 * Lifts an already built Instrument into a successful Either, giving a chainable step that never
 * fails.
 */
package app.content

import app.either.Either
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument

internal object InstrumentWrapper : (Instrument) -> Either<Failure, Instrument> {

    override fun invoke(instrument: Instrument): Either<Failure, Instrument> {
        return Either.Right(instrument)
    }
}
