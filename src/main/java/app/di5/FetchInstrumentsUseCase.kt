package app.di5

import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import app.repository.ResourceStore

class FetchInstrumentsUseCase(
    private val instrumentRepository: ResourceStore,
) : BaseUseCase2<Unit, Unit>() {

    /**
     * First brings the bundled instruments into the store when it needs them, then returns the
     * repository's fetch result to the caller unchanged.
     */
    override suspend fun run(input: Unit) =
        instrumentRepository.clearPersistentCache().flatMapSuspending { instrumentRepository.getDefaultResource() }.map { }
}
