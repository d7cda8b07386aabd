/*
 * Drives the splash screen: four loads start when the presenter is built, and once a view is
 * attached a single coroutine walks a fixed sequence of waits and steps. Along the way it sends
 * loading analytics and may show an interstitial. It ends by choosing one next destination from
 * onboarding, return-push, notification and premium flags. Each step runs only after the previous
 * one returns, so reordering them changes what is ready when routing happens.
 */
package app.splash

import app.analytics.usecase.SendAnalyticsUseCase
import app.ixrerio.FetchGiftsUseCase
import app.dailyrewards.ResetTasksUseCase
import app.di5.FetchInstrumentsUseCase
import app.di5.InstrumentSelector
import app.either.Either
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.peek
import app.flow.pipeline.peekSuccessSuspending
import app.flow.pipeline.successUnit
import app.flowutil.awaitJob
import app.game.screens.ScreenType
import app.info.AppInfoModel
import app.info.LoadingScreenEvent
import app.launcher.LaunchUseCase
import app.mvp2.View2
import app.notification.trigger.TriggerScreenUseCase
import app.onboarding3.LaunchScreenUseCase
import app.onboarding3.OnBoardingCheckUseCase
import app.onboarding3.OnBoardingResetAction
import app.onboarding3.OnBoardingStatusUseCase
import app.onboarding3.ShouldShowInterstitialUseCase
import app.onboarding5.ReturnPushStarter
import app.onboarding5.ReturnPushStatus
import app.screen.data.SplashScreenData
import app.settings.actions.ReadFlagEffect
import app.song.usecase.LoadSongsUseCase
import app.usecase.defaultParams
import app.usecase.load
import ads.usecase.AdvtLoadUseCase
import ads.usecase.PromoInterstitialUseCase
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.launch
import mvp.ControllerContract
import mvp.PurchaseRestorePresenter

class SplashPresenter(
    loadSongsUseCase: LoadSongsUseCase,
    fetchInstrumentsUseCase: FetchInstrumentsUseCase,
    resetTasksUseCase: ResetTasksUseCase,
    fetchGiftsUseCase: FetchGiftsUseCase,
    dependencies: PurchaseRestorePresenter.Dependencies,
    private val loadIntegrated: SplashScreenData,
    private val appInfo: InstrumentSelector,
    private val model: AppInfoModel,
    private val sendAnalyticsUseCase: SendAnalyticsUseCase,
    private val checkOnBoardingUseCase: OnBoardingCheckUseCase,
    private val checkIfUserIsPremiumUseCase: ReadFlagEffect,
    private val returnPushStatus: ReturnPushStatus,
    private val returnPushStarter: ReturnPushStarter,
    private val shouldShowInterstitialUseCase: ShouldShowInterstitialUseCase,
    private val onBoardingResetAction: OnBoardingResetAction,
    private val loadAdvtUseCase: AdvtLoadUseCase,
    private val promoInterstitialUseCase: PromoInterstitialUseCase,
    private val launchScreenUseCase: LaunchScreenUseCase,
    private val onBoardingStatusUseCase: OnBoardingStatusUseCase,
    private val promoStartupUseCase: LaunchUseCase,
    private val triggerScreenUseCase: TriggerScreenUseCase
) : PurchaseRestorePresenter(dependencies) {

    override fun attachView(view: ControllerContract) {
        super.attachView(view)

        // Each call here suspends until it is done, so routing in launchRemoteConfig happens only
        // after the loads, the restore, the consent and the interstitial check have all finished.
        launch {
            awaitConfigInitialized()
            loadInstruments()
            awaitRestoreJob()
            appInfo.executeOrDefault()
            // Loading state 2 marks the point after all loads and the instrument selector have
            // finished; state 1 was sent earlier by onViewAttached with the same model.
            sendAnalytics(2)
            awaitConsentFlow()
            awaitPurchaseRestore()
            checkPurchaseRestore()
            launchRemoteConfig()
        }
    }

    /**
     * Sends the first loading event, with state 1; sendAnalytics builds the same event shape and
     * is later called with state 2.
     */
    override fun onViewAttached() {
        val event = LoadingScreenEvent(
            loadingScreenState = 1,
            appInfoModel = model
        )
        sendAnalyticsUseCase.execute(event)
    }

    /**
     * These four loads start while the presenter is being constructed, before attachView, so they
     * are already under way when loadInstruments waits on them.
     */
    private val soundLoader = loadSongsUseCase.load(defaultParams()).start()
    private val instrumentLoader = fetchInstrumentsUseCase.load(defaultParams()).start()
    private val pianoLoader = resetTasksUseCase.load(defaultParams()).start()
    private val drumLoader = fetchGiftsUseCase.load(defaultParams()).start()

    /**
     * Returns only after all four loaders have completed, awaiting them in declaration order.
     */
    private suspend fun loadInstruments() {
        soundLoader.awaitJob()
        instrumentLoader.awaitJob()
        pianoLoader.awaitJob()
        drumLoader.awaitJob()
    }

    /**
     * The same screen value is passed to both the ad load and the promo interstitial in
     * checkPurchaseRestore.
     */
    private val screen = ScreenType.SPLASH

    private fun sendAnalytics(screenContext: Int) {
        val event = LoadingScreenEvent(
            loadingScreenState = screenContext,
            appInfoModel = model
        )
        sendAnalyticsUseCase.execute(event)
    }

    /**
     * Runs the day trigger only when the splash data carries a notification id; when the id is
     * null it does nothing and still reports success.
     */
    private suspend fun triggerExecute(): Either<Failure, Unit> {
        loadIntegrated.localNotificationIdValue?.let { notificationId ->
            triggerScreenUseCase.runDayTrigger(notificationId)
        }
        // The trigger's own result is not passed on.
        return successUnit
    }

    /**
     * Ad flow for the splash screen: nothing happens unless the interstitial check returns a
     * success of true.
     */
    private suspend fun checkPurchaseRestore() {
        if (!shouldShowInterstitialUseCase.executeOrDefault().isSuccessTrue()) return
        val result = loadAdvtUseCase.run(screen)
        // The onboarding reset runs through peek on the load result; after that, the promo
        // interstitial runs through the success-only suspending peek.
        result.peek {
            onBoardingResetAction.execute()
        }
        result.peekSuccessSuspending {
            promoInterstitialUseCase.run(screen)
        }
    }

    /**
     * Picks exactly one route. The branches are tried in order, so the onboarding branch wins even
     * when a notification id is present.
     */
    private suspend fun launchRemoteConfig() {
        val onboardingCompleted = checkOnBoardingUseCase.executeOrDefault().isSuccessTrue()
        val purchaseInstrument = returnPushStatus.execute().isSuccessTrue()
        when {
            onboardingCompleted && !purchaseInstrument -> onBoardingStatusUseCase.executeOrDefault()
            loadIntegrated.localNotificationIdValue != null -> triggerExecute()
            else -> {
                if (purchaseInstrument) {
                    returnPushStarter.pushReturn(withPurchase = false)
                }
                // A flag that is not true leads to launchScreenUseCase, and true leads to
                // promoStartupUseCase.
                if (!checkIfUserIsPremiumUseCase.execute().isSuccessTrue()) {
                    launchScreenUseCase.executeOrDefault()
                } else {
                    promoStartupUseCase.executeOrDefault()
                }
            }
        }
    }
}
