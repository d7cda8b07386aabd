/*
 * Loads instruments through the subclass's load, passes them to the premium-state filter, then
 * turns the filtered list into the returned CategoryList with toNonEmptyEither and
 * MissingInstrumentsProvider. Each step is chained with flatMap, so a failure from an earlier step
 * is returned as it is and the later steps do not run.
 */
package app.di5

import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.toNonEmptyEither
import app.flowutil.CategoryList
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument

abstract class InstrumentListUseCase<InputT>(
    private val prepareInstrumentsByPremiumState: FilterAvailableInstruments
) : BaseUseCase2<InputT, CategoryList<Instrument<*>>>() {

    override suspend fun run(input: InputT): Either<Failure, CategoryList<Instrument<*>>> =
        input.prepareInstruments()

    private suspend fun InputT.prepareInstruments(): Either<Failure, CategoryList<Instrument<*>>> =
        load(this)
            .flatMap { prepareInstrumentsByPremiumState.execute(it) }
            .flatMap { it.toNonEmptyEither(MissingInstrumentsProvider) }

    protected abstract suspend fun load(input: InputT): Either<Failure, List<Instrument<*>>>
}
