/*
 * Decides what to show once the onboarding video ends. Each run first sends a NoneEvent to the app
 * event use case and starts the return push with the completion flag. If the onboarding-state
 * check then reports a true success, it opens the tutorial, possibly followed by a special offer.
 * Otherwise it hands over to the launcher and discards the launcher's value, keeping only success
 * or failure.
 */
package app.onboarding3

import analytics.event2.OnboardingEvent
import analytics.events4.AnalyticsEvent
import analytics7.PurchaseSource
import app.billing6.NoneEvent
import app.content2.VideoType
import app.either.Either
import app.flow.pipeline.isSuccessTrue
import app.gamescreen.TutorialScreenData
import app.install2.NonOrganicInstallChecker
import app.launcher.LaunchUseCase as LauncherUseCase
import app.flow.pipeline.map
import app.navigation.OpenScreensUseCase
import app.navigation2.Screen2
import app.navigation2.ScreenType
import app.onboarding5.AppEventUseCase
import app.onboarding5.ReturnPushStarter
import app.preferences2.BaseUseCase2
import app.screen.data3.SpecialOfferScreenData
import com.dradario.piano.domain.exception.Failure

class OnBoardingScreenUseCase(
    private val returnPushStarter: ReturnPushStarter,
    private val appEventUseCase: AppEventUseCase,
    private val onBoardingStateUseCase: OnBoardingStateUseCase,
    private val openScreensUseCase: OpenScreensUseCase,
    private val launcherUseCase: LauncherUseCase,
    private val nonOrganicInstallChecker: NonOrganicInstallChecker,
) : BaseUseCase2<OnBoardingScreenUseCase.OnBoardingParams, Unit>() {
    /**
     * In this class, isCompleted only feeds the return push, and onBoardingType only decides
     * whether the offer may be added.
     */
    class OnBoardingParams(
        val isCompleted: Boolean,
        val onBoardingType: VideoType
    )

    override suspend fun run(input: OnBoardingParams): Either<Failure, Unit> {
        appEventUseCase.execute(NoneEvent)
        returnPushStarter.pushReturn(input.isCompleted)
        val onBoardingState = onBoardingStateUseCase.executeOrDefault()
        val isOnBoardingNeverShown = onBoardingState.isSuccessTrue()
        return if (isOnBoardingNeverShown) {
            buildOnBoardingActions(
                onBoardingType = input.onBoardingType,
            )
        } else {
            launcherUseCase.runLaunch().map { }
        }
    }

    private suspend fun buildOnBoardingActions(
        onBoardingType: VideoType,
    ): Either<Failure, Unit> {
        val tutorialData = TutorialScreenData(
            OnboardingEvent.ON_BOARDING
        )
        // Every type except INTERACTIVE_FREE counts as true here, so the paid and
        // multi-subscription interactive types take the same path as FANCY_VIDEO.
        val isFancyVideo = when (onBoardingType) {
            VideoType.FANCY_VIDEO -> true
            VideoType.INTERACTIVE_FREE -> false
            VideoType.INTERACTIVE_PAID -> true
            VideoType.INTERACTIVE_MULTISUBS -> true
        }
        val actions = mutableListOf<Screen2<*, *>>(
            Screen2(
                type = AnalyticsEvent.Tutorial,
                data = tutorialData
            )
        )
        // For INTERACTIVE_FREE, the install checker is never called and only the tutorial is
        // opened.
        if (!isFancyVideo) return openScreensUseCase.execute(actions.toTypedArray())
        val nonOrganicInstall = nonOrganicInstallChecker.executeOrDefault().isSuccessTrue()

        // For example, FANCY_VIDEO on a non-organic install opens the tutorial and then the offer
        // with the after-onboarding source, while on an organic install it opens just the
        // tutorial.
        if (nonOrganicInstall) {
            val data = SpecialOfferScreenData(PurchaseSource.SpecialOfferAfterOnBoardingSource)
            actions += Screen2(
                type = ScreenType.NamedScreenType.SpecialOfferScreenType,
                data = data
            )
        }
        return openScreensUseCase.execute(actions.toTypedArray())
    }
}
