package app.di5

class UnlockInstrumentsUseCase(instrumentRepository: InstrumentRepository) :
    InstrumentLookup(instrumentRepository) {

    /**
     * Looks the instrument up by id through the inherited store.
     */
    override suspend fun fetchInstrument(instrumentId: Int) =
        store.getResourceAt(instrumentId)
}
