/*
 * Builds the screen sequence shown at app launch and passes it to the screen opener. It first
 * clears the game-finished flag, then queues the tutorial with the LAUNCH event. It appends the
 * special offer screen, tagged with the on-launch purchase source, only when the session refresher
 * reports a true success, and it returns the opener's result unchanged.
 */
package app.onboarding3

import analytics.event2.OnboardingEvent
import analytics.events4.AnalyticsEvent
import analytics7.PurchaseSource
import app.either.Either
import app.flow.pipeline.isSuccessTrue
import app.gamescreen.TutorialScreenData
import app.navigation.OpenScreensUseCase
import app.navigation2.Screen2
import app.navigation2.ScreenType
import app.preferences.BooleanPreference
import app.preferences2.BaseUseCase2
import app.screen.data3.SpecialOfferScreenData
import app.usecase2.SessionRefresher
import com.dradario.piano.domain.exception.Failure

class LaunchScreenUseCase(
    private val openScreensUseCase: OpenScreensUseCase,
    private val sessionRefresher: SessionRefresher,
    private val gameFinishedStateHolder: BooleanPreference,
) : BaseUseCase2<Unit, Unit>() {

    override suspend fun run(input: Unit): Either<Failure, Unit> {
        return fetchLaunchActions()
    }

    private suspend fun fetchLaunchActions(): Either<Failure, Unit> {
        // This runs first, so the flag reads false even if the session refresh or the screen
        // opening fails later.
        gameFinishedStateHolder.setEnabled(false)
        val tutorialData = TutorialScreenData(
            OnboardingEvent.LAUNCH
        )
        val actions = mutableListOf<Screen2<*, *>>(
            Screen2(
                type = AnalyticsEvent.Tutorial,
                data = tutorialData
            )
        )
        // Both branches open the tutorial first; a true result only adds the offer behind it, so
        // two screens are opened instead of one.
        return when (sessionRefresher.executeOrDefault().isSuccessTrue()) {
            true -> {
                val data = SpecialOfferScreenData(PurchaseSource.SpecialOfferOnLaunchSource)
                actions += Screen2(
                    type = ScreenType.NamedScreenType.SpecialOfferScreenType,
                    data = data
                )
                openScreensUseCase.execute(actions.toTypedArray())
            }

            false -> {
                openScreensUseCase.execute(actions.toTypedArray())
            }
        }
    }
}
