/*
 * Unlocks the instrument named by an award, or a default instrument when the lookup fails, and
 * reports which instrument was actually unlocked.
 */
package jalvitor

import app.di5.UnlockInstrumentsUseCase
import app.di5.UnlockSingleInstrumentUseCase
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.flow.pipeline.recoverSuspending
import app.preferences2.BaseUseCase2
import app.repository.ResourceStore
import app.reward.model.InstrumentAward
import com.dradario.piano.domain.exception.Failure
import usecase.invoke

internal class UnlockInstrumentAwardUseCase(
    private val getAvailableInstrumentById: UnlockInstrumentsUseCase,
    private val unlockInstrument: UnlockSingleInstrumentUseCase,
    private val instrumentRepository: ResourceStore
) : BaseUseCase2<InstrumentAward, InstrumentAward>() {

    /**
     * The returned award carries the unlocked id, not the requested one. For example, if id 5
     * cannot be found and the default has id 1, the result is InstrumentAward(1). A failed unlock
     * comes back as that failure.
     */
    override suspend fun run(param: InstrumentAward): Either<Failure, InstrumentAward> {
        return getAvailableInstrumentById(param.instrumentId)
            // On failure the repository's instrument is unlocked instead
            .recoverSuspending { instrumentRepository.getDefaultResource() }
            .flatMapSuspending { instrument ->
            unlockInstrument(instrument.id)
                .map { InstrumentAward(instrument.id) }
        }
    }
}
