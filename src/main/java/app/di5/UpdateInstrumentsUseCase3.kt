/*
 * Reads resource ids from the repository. When that read succeeds, it runs
 * UpdateInstrumentsUseCase2 with those ids and false as its Input. A read failure is returned
 * without running the update.
 */
package app.di5

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.preferences2.BaseUseCase2
import app.repository.ResourceStore
import com.dradario.piano.domain.exception.Failure

class UpdateInstrumentsUseCase3(
    private val instrumentRepository: ResourceStore,
    private val updateInstruments: UpdateInstrumentsUseCase2
) : BaseUseCase2<Unit, Unit>() {

    override suspend fun run(input: Unit) = execute()

    suspend fun execute(): Either<Failure, Unit> {
        return this.instrumentRepository.getResourceIds()
            .flatMapSuspending {
                this.updateInstruments.run(
                    UpdateInstrumentsUseCase2.Input(it, false)
                )
            }
    }

}
