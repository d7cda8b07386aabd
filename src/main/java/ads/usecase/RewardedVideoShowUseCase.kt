/*
 * Shows a rewarded ad through the resolver and reports each stage to analytics. When the ad
 * appears, the onShown callback sends an impression event, sets the state holder active and
 * disables promos. Once the show call returns, a success sends a closed event carrying the
 * returned Boolean, and a failure sends a failure event built from the error. The final peek step
 * then re-enables promos if the caller asked for it in ShowParams.
 */
package ads.usecase

import app.analytics.usecase.SendAnalyticsUseCase
import app.consent3.AdvtResolver
import app.either.Either
import app.flow.pipeline.peek
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccess
import app.preferences2.BaseUseCase2
import app.state.FlagState
import analytics.event.AnalyticsParamsProvider
import analytics.event.TrackingEvent.BaseData
import analytics.event.TrackingEvent.ImpressionData
import analytics.event.TrackingEvent.RewardedClosedEvent
import analytics.event.TrackingEvent.RewardedEvent
import analytics.event.TrackingEvent.RewardedImpressionEvent
import analytics.event.toAnalyticsCode
import com.dradario.piano.domain.exception.AdvtShowingFailure
import com.dradario.piano.domain.exception.Failure
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction

class RewardedVideoShowUseCase(
    private val advtResolver: AdvtResolver,
    private val rewardedVideoStateHolder: FlagState,
    private val sendAnalytics: SendAnalyticsUseCase,
    private val contentRewardToAnalyticsParamsMapper: AnalyticsParamsProvider,
    private val disablePromos: ResolveAction,
    private val enablePromos: ResetResolverAction
) : BaseUseCase2<RewardedVideoShowUseCase.ShowParams, Boolean>() {

    /**
     * The result is the resolver's Either, passed through unchanged; the peek steps only add
     * analytics and promo side effects around it.
     */
    override suspend fun run(input: ShowParams): Either<Failure, Boolean> {
        val impressionData = input.impressionData
        return advtResolver.showRewarded(
            onShown = {
                sendImpressionEvent(impressionData)
                rewardedVideoStateHolder.isActive = true
                disablePromos.execute()
            },
            placement = impressionData.source
        ).peekSuccess {
            // The Boolean returned by showAdvt is recorded on the closed event as its
            // success value.
            sendShownEvent(
                impressionData = impressionData,
                enablePromosAfter = it
            )
        }.peekFailure {
            // impressionData is passed as the BaseData of the failure event, so the failure
            // carries the same placement data as the impression.
            sendFailureEvent(
                baseData = impressionData,
                failure = it
            )
        }.peek {
            // This reads the input flag, not the Boolean from the show result, so promos come back
            // on only when the caller set enablePromosAfter.
            if (input.enablePromosAfter) {
                enablePromos.execute()
            }
        }
    }

    /**
     * Despite its name, enablePromosAfter here is the show result from run, and it becomes the
     * event's success field.
     */
    private fun sendShownEvent(impressionData: ImpressionData, enablePromosAfter: Boolean) {
        sendAnalytics.execute(
            RewardedClosedEvent(
                impressionData = impressionData,
                rewardMapper = contentRewardToAnalyticsParamsMapper,
                success = enablePromosAfter
            )
        )
    }

    private fun sendImpressionEvent(impressionData: ImpressionData) {
        sendAnalytics.execute(
            RewardedImpressionEvent(
                rewardMapper = contentRewardToAnalyticsParamsMapper,
                impressionData = impressionData
            )
        )
    }

    /**
     * The state is always 4; the error code comes from the failure's reason only for
     * AdvtShowingFailure, and any other failure type gets the code 4.
     */
    private fun sendFailureEvent(baseData: BaseData, failure: Failure) {
        sendAnalytics.execute(
            RewardedEvent(
                baseData = baseData,
                rewardMapper = contentRewardToAnalyticsParamsMapper,
                state = 4,
                errorCode = when (failure) {
                    is AdvtShowingFailure -> failure.error.reason.toAnalyticsCode()
                    else -> 4
                }
            )
        )
    }

    /**
     * enablePromosAfter controls only the re-enable step at the end of run; impressionData.source
     * is used as the ad placement.
     */
    class ShowParams(
        val impressionData: ImpressionData,
        val enablePromosAfter: Boolean
    )
}
