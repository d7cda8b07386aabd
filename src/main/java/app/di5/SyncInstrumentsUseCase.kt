package app.di5

import app.consent3.NetworkInfoResolver
import app.either.Either
import app.preferences2.BaseUseCase2
import app.repository.ResourceStore
import com.dradario.piano.domain.exception.Failure

class SyncInstrumentsUseCase(
    private val networkInfoResolver: NetworkInfoResolver,
    private val instrumentRepository: ResourceStore
) : BaseUseCase2<String, Unit>() {

    /**
     * The returned Either comes only from sync. instrumentIds is one string passed to the
     * repository unchanged.
     */
    override suspend fun run(instrumentIds: String): Either<Failure, Unit> {
        // The resolver's result is not used; it only has to complete before the sync starts.
        networkInfoResolver.waitForConnection()
        return instrumentRepository.syncInstrumentsFromCloud(instrumentIds)
    }
}
