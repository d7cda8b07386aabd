/*
 * Builds the list of instruments offered for selection, with the currently selected instrument
 * first when it loads. A premium user then gets a page of further resources, and any other user
 * gets the instrument picked for the minimum-stars condition followed by unavailable resources.
 * Each lookup only adds items when it succeeds, and a failed lookup leaves the list as it is.
 */
package app.di5

import app.either.Either
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.peekSuccess
import app.providers.HasPremium
import app.repository.ResourceStore
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument
import usecase.run

class SelectableInstrumentsUseCase(
    private val getSelectedInstrument: LoadSelectedInstrument,
    private val instrumentRepository: ResourceStore,
    private val getInstrumentForMinStarsCondition: PrepareInstrumentsUseCase,
    prepareInstrumentsByPremiumState: FilterAvailableInstruments,
    private val hasPremiumUseCase: HasPremium
) : InstrumentListUseCase<Unit>(prepareInstrumentsByPremiumState) {

    override suspend fun load(input: Unit): Either<Failure, List<Instrument<*>>> = loadInstruments()

    protected suspend fun loadInstruments(): Either<Failure, List<Instrument<*>>> {
        val instruments = mutableListOf<Instrument<*>>()
        // A failed premium check is treated the same as not premium.
        val hasPremium = hasPremiumUseCase.execute().isSuccessTrue()
        var selectedInstrumentId: Int? = null

        getSelectedInstrument.run().peekSuccess {
            selectedInstrumentId = it.id
            instruments.add(it)
        }
        if (hasPremium) {
            // The selected instrument is already in the list, so it is left out of the page
            val excludedIds = selectedInstrumentId?.let { setOf(it) } ?: emptySet()
            instrumentRepository.getResourcePage(excludedIds, 2)
                .peekSuccess {
                    it.asSequence().toCollection(instruments)
                }
        } else {
            getInstrumentForMinStarsCondition.run().peekSuccess { instruments.add(it) }
            instrumentRepository.getUnavailableResources(1).peekSuccess { instruments.addAll(it) }
        }
        // The result is always Right, and the list can be empty if every lookup failed.
        return Either.Right(instruments)
    }

    companion object
}
