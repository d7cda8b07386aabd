package app.di5

import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import app.repository.ResourceStore

class FetchInstrumentsUseCase(
    private val instrumentRepository: ResourceStore,
) : BaseUseCase2<Unit, Unit>() {

    /**
     * The repository's fetch result is returned to the caller unchanged.
     */
    override suspend fun run(input: Unit) = instrumentRepository.getDefaultResource().map { }
}
