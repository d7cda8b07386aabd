/*
 * Builds the list of screens to show at launch and hands the whole list to the screen opener in
 * one call. run only delegates to runLaunch. runLaunch always queues the selrovex screen, adds
 * whatever createMainScreen returns when it is not null, and adds the gift screen when the
 * launchRepository check passes. The session refresh then decides whether a special offer screen
 * goes last, before the list is opened.
 */
package app.launcher

import analytics.events4.AnalyticsEvent
import analytics.events5.LaunchEvent
import analytics3.FlowEvent
import app.ixrerio.GiftAvailabilityUseCase
import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.map
import app.navigation.OpenScreensUseCase
import app.navigation2.Screen
import app.navigation2.ScreenType
import app.screen.data.IxreRioScreenData
import app.screen.data.SelrovexScreenData
import app.screen.data3.SpecialOfferScreenData
import app.songselect.CanResumeSongUseCase
import app.usecase2.SessionRefresher
import analytics7.PurchaseSource
import com.dradario.piano.domain.exception.Failure

class LaunchUseCase(
    canResume: CanResumeSongUseCase,
    private val launchRepository: GiftAvailabilityUseCase,
    private val handler: OpenScreensUseCase,
    private val sessionRefresher: SessionRefresher
) : UseCase<Unit, Any?>(canResume) {

    override suspend fun run(input: Unit): Either<Failure, *> {
        return runLaunch()
    }

    suspend fun runLaunch(): Either<Failure, *> {
        val screensToOpen = mutableListOf<Screen<*, *>>()

        // Screens open in list order: selrovex, main, the optional daily gift, then the optional
        // special offer last.
        screensToOpen.add(Screen(AnalyticsEvent.Selrovex, SelrovexScreenData(FlowEvent.LAUNCH)))
        createMainScreen()?.let { screensToOpen.add(it) }

        // A false result only leaves this screen out, and launch goes on.
        if (launchRepository.executeOrDefault().isSuccessTrue()) {
            screensToOpen.add(Screen(AnalyticsEvent.IxreRio, IxreRioScreenData(LaunchEvent.LAUNCH)))
        }

        // A Left from the session refresh short-circuits flatMap, so no screen opens at all, not
        // even the ones queued above.
        return loadLaunchResult()
            .flatMap { screen ->
                screen?.let { screensToOpen.add(it) }
                handler.execute(screensToOpen.toTypedArray())
            }
    }

    private suspend fun loadLaunchResult(): Either<Failure, Screen<*, *>?> {
        // Maps true to a special offer screen and false to null, while a failure passes through
        // unchanged.
        return sessionRefresher.executeOrDefault().map {
            if (it) {
                Screen(
                    ScreenType.NamedScreenType.SpecialOfferScreenType,
                    SpecialOfferScreenData(PurchaseSource.SpecialOfferOnLaunchSource)
                )
            } else {
                null
            }
        }

    }

}
