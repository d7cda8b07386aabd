package app.di5

import app.either.Either
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.peekSuccess
import app.providers.HasPremium
import app.repository.ResourceStore
import com.dradario.piano.domain.exception.Failure

class SelectableInstrumentsUseCase(
    private val getSelectedInstrument: LoadSelectedInstrument,
    private val instrumentRepository: ResourceStore,
    private val getInstrumentForMinStarsCondition: PrepareInstrumentsUseCase,
    prepareInstrumentsByPremiumState: FilterAvailableInstruments,
    private val hasPremiumUseCase: HasPremium
) : InstrumentListUseCase(prepareInstrumentsByPremiumState) {

    override suspend fun load(params: Unit): Either<Failure, List<InstrumentListEntry>> = loadInstruments()

    /**
     * Builds the list in order: the selected instrument first, then either a premium page or the
     * min-stars instrument plus resources for id 1. Every failed step is skipped, so the result is
     * always Right and may be empty.
     */
    protected suspend fun loadInstruments(): Either<Failure, List<InstrumentListEntry>> {
        val instruments = mutableListOf<InstrumentListEntry>()
        // A failed premium lookup counts as no premium.
        val hasPremium = hasPremiumUseCase().isSuccessTrue()
        var selectedInstrumentId: Int? = null

        // If this load fails, the list starts without a selected instrument and nothing is
        // excluded from the page.
        getSelectedInstrument().peekSuccess {
            selectedInstrumentId = it.id
            instruments.add(it)
        }
        if (hasPremium) {
            // The selected instrument is already in the list, so it is left out of the page
            val excludedIds = selectedInstrumentId?.let { setOf(it) } ?: emptySet()
            instrumentRepository.getResourcePage(excludedIds, 2)
                .peekSuccess {
                    it.asSequence().map(::Regular).toCollection(instruments)
                }
        } else {
            getInstrumentForMinStarsCondition().peekSuccess { instruments.add(it) }
            instrumentRepository.getResourceById(1).peekSuccess { instruments.addAll(it.map(::Regular)) }
        }
        return Either.Right(instruments)
    }

    companion object
}
