/*
 * When no install source is given, waits for attribution with a timeout and passes the result
 * through flatMapSuspending into saveAppInstallSourceIfNeeded; a given source returns successUnit
 * without touching the repository.
 */
package app.attribution

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.successUnit
import com.dradario.piano.domain.entity.attribution.AppInstallSource

internal class SaveInstallSourceJob(private val repository: TimedAttributionUseCase) {

    suspend operator fun invoke(installSource: AppInstallSource?): Either<*, *> {
        return if (installSource == null) {
            val result = repository.awaitAttributionWithTimeout()
            result.flatMapSuspending {
                repository.saveAppInstallSourceIfNeeded(it)
            }
        } else successUnit
    }
}
