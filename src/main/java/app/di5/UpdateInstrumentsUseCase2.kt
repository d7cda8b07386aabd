/*
 * Sets the enabled state of a set of instruments in the store and then syncs content progress. An
 * empty set returns success at once, so neither the store nor the progress listener is called;
 * otherwise the store's result is what the caller gets.
 */
package app.di5

import app.either.Either
import app.flow.pipeline.successUnit
import app.flow.pipeline.isSuccess
import app.progress.ActivityResultListener
import app.preferences2.BaseUseCase2
import app.repository.ResourceStore
import com.dradario.piano.domain.exception.Failure

class UpdateInstrumentsUseCase2(
    private val instrumentRepository: ResourceStore,
    private val gameProgressResolver: ActivityResultListener
) : BaseUseCase2<UpdateInstrumentsUseCase2.Input, Unit>() {

    override suspend fun run(input: Input): Either<Failure, Unit> =
            if (input.instrumentIds.isEmpty()) {
                successUnit
            } else {
                // The content progress sync runs only after a successful update. apply returns the repository
                // result either way.
                instrumentRepository.setResourceEnabled(input.instrumentIds, input.isUnlocked).apply {
                    if (isSuccess()) {
                        gameProgressResolver.syncContentProgress()
                    }
                }
            }

    /**
     * isUnlocked is passed straight through as the store's enabled flag for every listed id.
     */
    data class Input(val instrumentIds: Set<Int>, val isUnlocked: Boolean)
}
