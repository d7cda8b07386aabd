/*
 * Forwards one trackable event to the analytics tracker and always reports success, so callers of
 * this executable never receive a failure.
 */
package app.analytics.usecase

import analytics.api.AnalyticsTracker
import analytics.api.TrackableEvent
import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class SendAnalyticsUseCase(private val analytics: AnalyticsTracker) : Executable<TrackableEvent, Unit> {

    override fun execute(input: TrackableEvent): Either<Failure, Unit> {
        analytics.logEvent(input)
        return successUnit
    }
}
