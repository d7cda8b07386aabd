package app.di5

class PremiumInstrumentsUseCase(
    private val instrumentRepository: InstrumentRepository,
    prepareInstrumentsByPremiumState: PrepareInstrumentsByPremiumState
) : InstrumentListUseCase<Unit>(prepareInstrumentsByPremiumState) {

    override suspend fun load(input: Unit) =
        instrumentRepository.getResourcePage(emptySet(), Int.MAX_VALUE)
}
