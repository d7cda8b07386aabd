/*
 * Base use case that resolves an instrument by id. Subclasses supply fetchInstrument, and
 * loadInstrument turns a fetch that succeeds with null into an InstrumentMissing failure carrying
 * the requested id. run is the use-case entry point and hands its untyped parameter to
 * loadInstrument.
 */
package app.di5

import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.right
import app.preferences2.BaseUseCase2
import app.repository.ResourceStore
import com.dradario.domain.exception.InstrumentFailure
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument

abstract class InstrumentLookup(
    protected val store: ResourceStore
) : BaseUseCase2<Any?, Instrument<*>>() {

    override suspend fun run(params: Any?): Either<Failure, Instrument<*>> {
        // params must be an Int; any other value, null included, makes the cast throw.
        return loadInstrument(instrumentId = params as Int)
    }

    protected abstract suspend fun fetchInstrument(instrumentId: Int): Either<Failure, Instrument<*>?>

    suspend fun loadInstrument(instrumentId: Int): Either<Failure, Instrument<*>> {
        // A Left from fetchInstrument comes back unchanged; only a successful result is checked
        // for null.
        return fetchInstrument(instrumentId).flatMap { instrument ->
            if (instrument != null) {
                right(instrument)
            } else {
                Either.Left(InstrumentFailure.InstrumentMissing(instrumentId))
            }
        }
    }
}
