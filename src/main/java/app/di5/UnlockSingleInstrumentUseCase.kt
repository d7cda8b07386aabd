/*
 * Unlocks one instrument by wrapping its id in a one-element set and passing it to
 * UpdateInstrumentsUseCase's run.
 */
package app.di5

import app.either.Either
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

class UnlockSingleInstrumentUseCase(
    private val unlockInstruments: UpdateInstrumentsUseCase
) : BaseUseCase2<Int, Unit>() {

    override suspend fun run(instrumentId: Int): Either<Failure, Unit> =
            unlockInstruments.run(setOf(instrumentId))
}
