/*
 * Gives InstrumentLookup a fetch that passes the id to the store's getResourceCount.
 */
package app.di5

import app.repository.ResourceStore

class GetInstrumentByIdUseCase(instrumentRepository: ResourceStore) :
    InstrumentLookup(instrumentRepository) {

    override suspend fun fetchInstrument(id: Int) = store.getResourceCount(id)
}
