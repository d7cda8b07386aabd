/*
 * Supplies InstrumentListUseCase with the store's getResourcePage result for an empty set and
 * Int.MAX_VALUE; the Unit input is ignored.
 */
package app.di5

import app.repository.ResourceStore

class PremiumInstrumentsUseCase(
    private val instrumentRepository: ResourceStore,
    prepareInstrumentsByPremiumState: FilterAvailableInstruments
) : InstrumentListUseCase<Unit>(prepareInstrumentsByPremiumState) {

    override suspend fun load(input: Unit) =
        instrumentRepository.getResourcePage(emptySet(), Int.MAX_VALUE)
}
