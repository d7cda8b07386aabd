package app.notification.trigger

import analytics3.FlowEvent
import analytics.events4.AnalyticsEvent
import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.flatMapSuspending
import app.navigation.OpenScreensAction
import app.navigation.screen.ScreenWithData
import app.screen.data.SelrovexScreenData
import com.dradario.piano.domain.exception.Failure

/**
 * Opens the screens from the day trigger, either on top of an already open Selrovex or after
 * pushing a new one.
 */
class SelrovexSyncFlow(
    private val controller: TriggerScreenUseCase,
    private val screenIndex: Int
) {

    suspend operator fun invoke(flag: Boolean): Either<Failure, Unit> {
        // The result of isScreenOpened for Selrovex becomes the action's isSelrovexUnavailable
        // argument; a failure here skips the action.
        return controller.getScreenNavigator()
            .isScreenOpened(AnalyticsEvent.Selrovex)
            .flatMapSuspending { isCompleted ->
                SelrovexSyncAction(controller, screenIndex, flag)
                    .invoke(isCompleted)
            }
    }

    class SelrovexSyncAction(
        private val controller: TriggerScreenUseCase,
        private val screenIndex: Int,
        private val flag: Boolean
    ) {

        suspend operator fun invoke(isSelrovexUnavailable: Boolean): Either<Failure, Unit> {
            // A failure from observeDayTrigger short-circuits, so no screens are opened.
            return controller.observeDayTrigger(screenIndex)
                .flatMap(
                    fun(screensToPushOnSelrovex: Array<ScreenWithData<*>>): Either<Failure, Unit> =
                        if (flag || isSelrovexUnavailable) {
                            // Here the trigger screens are pushed as children of Selrovex, so no
                            // second Selrovex is added.
                            controller.getRetentionRepository().invoke(
                                input = OpenScreensAction.OpenScreensInput(
                                    parentScreen = AnalyticsEvent.Selrovex,
                                    childScreensToPush = screensToPushOnSelrovex
                                )
                            )
                        } else {
                            // Otherwise Selrovex with the unsubscribe offer goes first and the
                            // trigger screens follow, so two trigger screens give an array of
                            // three.
                            controller.getDayRepository().invoke(
                                screensToPush = arrayOf(
                                    ScreenWithData(
                                        screen = AnalyticsEvent.Selrovex,
                                        data = SelrovexScreenData(
                                            selrovexContentOffer = FlowEvent.UNSUBSCRIBE_OFFER
                                        )
                                    ),
                                    *screensToPushOnSelrovex
                                )
                            )
                        }
                )
        }
    }
}
