package app.ui.onboarding2

import app.onboarding4.SubscriptionPeriod
import app.analytics4.AnalyticsParams
import analytics7.PurchaseInfo
import analytics7.PurchaseSource
import app.audio.OpenInstagramUseCase
import app.audio.OpenWebsiteUseCase
import app.content2.VideoType
import app.mvp2.View2
import app.onboarding9.BaseOnBoardingPresenter
import app.pages.PagesPresenter
import app.purchase2.PurchaseInfoLoader
import app.purchase2.PurchaseProductsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import onboarding.OnBoardingData

internal class FancyVideoOnboardingPresenter(
        private val onboardingRouter: BaseOnBoardingPresenter.Dependencies,
        purchaseInfoLoader: PurchaseInfoLoader,
        purchaseProductsUseCase: PurchaseProductsUseCase,
        private val unlockInteractor: OpenWebsiteUseCase,
        private val purchaseInteractor: OpenInstagramUseCase
) : PagesPresenter<FancyVideoOnboardingView, OnBoardingData>(
        onboardingRouter,
        purchaseInfoLoader,
        purchaseProductsUseCase
), FancyVideoOnboarding {

    private var loadJob: Job? = null

    override val contentType = VideoType.FANCY_VIDEO

    override val screenName: PurchaseSource?
        get() = onboardingData?.purchaseSource

    /**
     * The primary button saves only on the last page. Earlier pages run the unlock interactor
     * instead.
     */
    override fun onPrimaryClick() {
        if (isAtLastPageIndex()) {
            onboardingRouter.saveUseCase2.save()
        } else {
            unlockInteractor.execute()
        }
    }

    /**
     * The secondary button skips only on the last page. Earlier pages run the purchase interactor
     * instead.
     */
    override fun onSecondaryClick() {
        if (isAtLastPageIndex()) {
            onboardingRouter.saveUseCase2.skip()
        } else {
            purchaseInteractor.execute()
        }
    }

    override fun onSkip() {
        view?.closeOnboarding()
    }

    override fun mapOnboardingData(onBoardingData: OnBoardingData): SubscriptionPeriod = onBoardingData.subscriptionPeriod

    override fun onOnboardingFinished() {
        view?.finishOnboarding()
    }

    override fun onStepChanged(page: Int) {
        super.onStepChanged(page)
        if (isLastPage()) {
            view?.showLastPage()
            // Nothing is persisted or scheduled while onboarding data is still null.
            onboardingData?.let { data ->
                persistOnBoardingData(data)
                val trialDuration = data.trialDuration
                // Reaching the last page again, for example on reattach, restarts the timer
                // instead of stacking a second delayed notification.
                loadJob?.cancel()
                loadJob = launch {
                    delay(trialDuration)
                    // If the view has detached by then, nothing is shown.
                    view?.notifyDelayed()
                }
            }
        }
    }

    override fun attachView(mvpView: View2) {
        bindView(mvpView as FancyVideoOnboardingView)
        // Replays the current step so a view attached on the last page still gets showLastPage and
        // the delayed notice.
        onStepChanged(currentPage())
    }

    /**
     * Returns null when there is no onboarding data or no purchase source.
     */
    override fun createNavigationEvent() = onboardingData?.purchaseSource?.let { purchaseSource ->
        PurchaseInfo(
                purchaseSource,
                AnalyticsParams(onboardingData?.promo)
        )
    }

    // Back navigation is ignored on this screen.
    override fun onBackPressed() {}
}
