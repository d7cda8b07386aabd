package app.di5

import app.preferences2.BaseUseCase2

class FetchInstrumentsUseCase(
    private val instrumentRepository: InstrumentRepository,
) : BaseUseCase2<Unit, Unit>() {

    /**
     * The repository's fetch result is returned to the caller unchanged.
     */
    override suspend fun run(input: Unit) = instrumentRepository.fetchInstruments()
}
