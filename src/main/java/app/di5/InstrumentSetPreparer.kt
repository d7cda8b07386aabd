/*
 * Feeds InstrumentListUseCase, built with the FilterAvailableInstruments step, by loading from the
 * repository the resources whose ids are in the input set.
 */
package app.di5

import app.repository.ResourceStore

class InstrumentSetPreparer constructor(
    private val instrumentRepository: ResourceStore,
    prepareInstrumentsByPremiumState: FilterAvailableInstruments
) : InstrumentListUseCase<Set<Int>>(prepareInstrumentsByPremiumState) {
    override suspend fun load(input: Set<Int>) = instrumentRepository.getResourcesById(input)
}
