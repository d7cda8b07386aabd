/*
 * Looks up one instrument by id through the store's getResourceAt.
 */
package app.di5

import app.repository.ResourceStore

class UnlockInstrumentsUseCase(instrumentRepository: ResourceStore) :
    InstrumentLookup(instrumentRepository) {

    override suspend fun fetchInstrument(instrumentId: Int) =
        store.getResourceAt(instrumentId)
}
