/*
 * Sends two score-counting analytics events, a completion event followed by a rate event, both
 * built from the same parameters.
 */
package app.profile

import app.either.Either
import app.analytics.usecase.SendAnalyticsUseCase
import analytics.completescreen.ScoreCountingEvent.ScoreCountingCompleteEvent
import analytics.completescreen.ScoreCountingEvent.ScoreCountingParams
import analytics.completescreen.ScoreCountingEvent.ScoreCountingRateEvent
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class SendPurchaseAnalytics(private val analytics: SendAnalyticsUseCase) :
    Executable<ScoreCountingParams, Unit> {

    override fun execute(input: ScoreCountingParams): Either<Failure, Unit> {
        // The completion send's result is ignored, so a failure here does not stop the rate event;
        // only the second result is returned.
        analytics.execute(ScoreCountingCompleteEvent(input))
        return analytics.execute(ScoreCountingRateEvent(input))
    }
}
