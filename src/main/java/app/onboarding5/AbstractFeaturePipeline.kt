/*
 * Looks up the app install source and, when the result is Outcome.Pending, sends an attribution
 * event that the subclass builds from that pending outcome. run then reports success whatever
 * happened, because neither the lookup result nor the send result is returned.
 */
package app.onboarding5

import app.analytics.usecase.SendAnalyticsUseCase
import app.analytics7.BaseAttributionEvent
import app.attribution.AppInstallSourceUseCase
import app.either.Either
import outcome.Outcome
import app.flow.pipeline.successUnit
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

abstract class AbstractFeaturePipeline(private val repository: AppInstallSourceUseCase, private val errorHandler: SendAnalyticsUseCase) : BaseUseCase2<Unit, Unit>() {

    override suspend fun run(input: Unit): Either<Failure, Unit> {
        repository.execute()
                .map { result ->
                    if (result is Outcome.Pending) {
                        handleResult(result)
                    }
                }
        return successUnit
    }

    private fun handleResult(result: Outcome.Pending): Either<Failure, Unit> {
        return errorHandler.execute(createCommand(result))
    }

    /**
     * Subclasses turn the pending outcome into the attribution event to send; only handleResult
     * calls it.
     */
    protected abstract fun createCommand(result: Outcome.Pending): BaseAttributionEvent
}
