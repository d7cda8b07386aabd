/*
 * Resolves the selected instrument in two steps: the stored id from GetSelectedInstrumentId, then
 * a lookup through UnlockInstrumentsUseCase.run. A missing id ends the chain as Left before run is
 * called.
 */
package app.di5

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument
import javax.inject.Inject

class LoadSelectedInstrument @Inject constructor(
    private val getSelectedInstrumentId: GetSelectedInstrumentId,
    private val getAvailableInstrumentById: UnlockInstrumentsUseCase
) : BaseUseCase2<Unit, Instrument<*>>() {

    override suspend fun run(input: Unit): Either<Failure, Instrument<*>> =
        getSelectedInstrumentId.execute().flatMapSuspending {
            getAvailableInstrumentById.run(it)
        }
}
