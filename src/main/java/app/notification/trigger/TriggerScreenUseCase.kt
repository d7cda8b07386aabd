/*
 * Runs the trigger for a given day. It starts the purchase action, restores purchases when online,
 * then opens screens that depend on the premium state. Without premium, the day's screens come
 * from the notification id looked up for that day, plus an optional unsubscribe offer. These open
 * either over the selrovex screen or as a new stack, and that result is returned. With premium, at
 * most a selrovex request is opened, and the reset action supplies the result.
 */
package app.notification.trigger

import analytics.events4.AnalyticsEvent
import analytics3.FlowEvent
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.getOrElse
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.mapSuspending
import app.flow.pipeline.successUnit
import app.consent3.NetworkInfoResolver
import purchase.PurchaseResolver
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenRequestAction
import app.navigation.OpenScreensAction
import app.navigation.OpenScreensUseCase
import app.navigation2.Screen2
import app.navigation2.ScreenNavigator
import app.navigation2.ScreenType
import app.preferences2.BaseUseCase2
import app.providers.HasPremium
import app.screen.data.SelrovexScreenData
import com.dradario.piano.domain.exception.Failure
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import welvovel.PreferenceTaskFetcher
import com.dradario.piano.domain.entity.notification.LocalNotification
import notification.GetLocalNotificationIdByValue

/**
 * Runs the day-N trigger: purchase checks, then selrovex screens depending on premium state.
 */
class TriggerScreenUseCase(
    private val purchaseFlow: ResolveAction,
    private val screenState: domain.actions.ResetResolverAction,
    private val trialState: HasPremium,
    private val screenNavigator: ScreenNavigator,
    private val retentionRepository: OpenScreensAction,
    private val dayRepository: OpenScreensUseCase,
    private val giftRepository: OpenScreenRequestAction,
    private val instrumentRepository: GetLocalNotificationIdByValue,
    private val settingsProvider: PreferenceTaskFetcher,
    private val purchaseResolver: PurchaseResolver,
    private val networkInfoResolver: NetworkInfoResolver
) : BaseUseCase2<Int, Unit>() {

    override suspend fun run(input: Int): Either<Failure, Unit> = runDayTrigger(input)

    suspend fun observeDayTrigger(day: Int): Either<Failure, Array<Screen2<*, *>>> {
        // The id lookup for the day goes through UnsubscribeOfferSuspendLambda, which is given
        // this use case; a failed lookup stays a failure.
        return instrumentRepository.resolve(day).mapSuspending(UnsubscribeOfferSuspendLambda(this))
    }

    internal suspend fun offersToShow(): Array<Screen2<*, *>> {
        // The offer is added only when the preference fetch yields true; otherwise the array is
        // empty.
        val shouldUnsubscribeOffer = settingsProvider.run(Unit).isSuccessTrue()
        return if (shouldUnsubscribeOffer) {
            arrayOf(Screen2(ScreenType.NamedScreenType.UnsubscribeOfferScreenType, null))
        } else {
            emptyArray()
        }
    }

    suspend fun runDayTrigger(day: Int): Either<Failure, Unit> {
        // The purchase action's result is ignored; the steps after it run whatever it returns.
        purchaseFlow.execute(Unit)
        if (networkInfoResolver.isConnected) {
            purchaseResolver.restorePurchases()
        }
        // Anything other than a successful true premium check takes this branch, returns its
        // screen result and skips the reset action below.
        if (!trialState.execute(Unit).isSuccessTrue()) {
            return screenNavigator.canNavigate(AnalyticsEvent.Selrovex).flatMapSuspending { canShowSelrovex ->
                val visibleScreens: Array<Screen2<*, *>> = if (canShowSelrovex) {
                    emptyArray()
                } else {
                    arrayOf(Screen2(AnalyticsEvent.Selrovex, SelrovexScreenData(FlowEvent.LAUNCH)))
                }
                // The day's own screens (the unsubscribe offer) follow: over the open song list,
                // or pushed after a new one.
                val screens = visibleScreens + observeDayTrigger(day).getOrElse(emptyArray())
                if (canShowSelrovex) retentionRepository.execute(OpenScreensAction.Input(AnalyticsEvent.Selrovex, screens))
                else dayRepository.execute(screens)
            }
        }
        // The selrovex request's own result is dropped; the reset action decides the outcome.
        screenNavigator.canNavigate(AnalyticsEvent.Selrovex).flatMapSuspending { canShowSelrovex ->
            screenNavigator.isShowing(AnalyticsEvent.Selrovex).flatMapSuspending { isSelrovexOnScreen ->
                if (!canShowSelrovex && !isSelrovexOnScreen) {
                    // Requests selrovex only when it can neither be navigated to nor is already on
                    // screen.
                    giftRepository.execute(
                        OpenScreenRequest.ScreenRequestInput(
                            Screen2(
                                AnalyticsEvent.Selrovex,
                                SelrovexScreenData(FlowEvent.LAUNCH)
                            )
                        )
                    )
                } else {
                    successUnit
                }
            }
        }
        return screenState.execute()
    }

}
