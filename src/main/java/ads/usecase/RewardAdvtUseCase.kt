/*
 * Loads a rewarded ad for the given source and reports each stage as a RewardedEvent through
 * SendAnalyticsUseCase. run sends a status 1 event before loading. It then sends status 2 with
 * code 0 on success, or status 4 with a failure code on failure. The Either from the resolver is
 * returned unchanged.
 */
package ads.usecase

import analytics.event.AnalyticsParamsProvider
import analytics.event.TrackingEvent.BaseData
import analytics.event.TrackingEvent.RewardedEvent
import analytics.event.toAnalyticsCode
import app.analytics.usecase.SendAnalyticsUseCase
import app.consent3.AdvtResolver
import app.either.Either
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccess
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.AdvtLoadingFailure
import com.dradario.piano.domain.exception.Failure

class RewardAdvtUseCase(
    private val advtResolver: AdvtResolver,
    private val sendAnalytics: SendAnalyticsUseCase,
    private val contentRewardToAnalyticsParamsMapper: AnalyticsParamsProvider,
) : BaseUseCase2<BaseData, Unit>() {

    // Status 4 marks a failed request; the code falls back to 4 for failures other than loading ones.
    private fun BaseData.reportFailure(failure: Failure) {
        val rewardFailure = failure as? AdvtLoadingFailure
        var i: Int
        if (rewardFailure != null) {
            // The load error reason goes through toAnalyticsCode to become the event's second
            // number.
            i = rewardFailure.loadError().reason.toAnalyticsCode()
        } else {
            i = 4
        }
        RewardedEvent(this, contentRewardToAnalyticsParamsMapper, 4, i)
            .let(sendAnalytics::execute)
    }

    /**
     * The default i of 0 means no extra code, and run calls this only with type 2.
     */
    private fun BaseData.reportSuccess(type: Int, i: Int = 0) {
        RewardedEvent(this, contentRewardToAnalyticsParamsMapper, type, i)
            .let(sendAnalytics::execute)
    }

    override suspend fun run(params: BaseData): Either<Failure, Unit> {
        // Status 1 marks the request, 2 a successful show.
        RewardedEvent(params, contentRewardToAnalyticsParamsMapper, 1, 0)
            .let(sendAnalytics::execute)
        // peekSuccess and peekFailure only observe the result, so one outcome report follows the
        // request event.
        return advtResolver.preloadRewarded(params.source)
            .peekSuccess { params.reportSuccess(2) }
            .peekFailure { params.reportFailure(it) }
    }
}
