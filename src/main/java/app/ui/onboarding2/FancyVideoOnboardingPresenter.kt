/*
 * Presenter for a video onboarding screen built on BaseOnBoardingPresenter. It loads onboarding
 * data through PurchaseInfoLoader, hands the page data to the view, and reacts to page changes.
 * Reaching the last page changes the continue button text, persists the current data and starts a
 * timer that shows the arrow after the data's trial duration. The two link buttons run their use
 * cases on earlier pages, but on the last page they trigger navigation or a fresh data request.
 * Selecting a page disables the action button until onPagesHidden enables it again.
 */
package app.ui.onboarding2

import app.onboarding4.SubscriptionPeriod
import analytics7.PurchaseInfo
import analytics7.PurchaseSource
import app.audio.OpenInstagramUseCase
import app.audio.OpenWebsiteUseCase
import app.content2.VideoType
import app.onboarding9.BaseOnBoardingPresenter
import app.either.Either
import app.flow.pipeline.peekSuccess
import com.dradario.piano.domain.exception.Failure
import app.purchase2.PurchaseInfoLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import onboarding.OnBoardingData

internal class FancyVideoOnboardingPresenter(
        private val onboardingRouter: BaseOnBoardingPresenter.Dependencies,
        private val purchaseInfoLoader: PurchaseInfoLoader,
        private val unlockInteractor: OpenWebsiteUseCase,
        private val purchaseInteractor: OpenInstagramUseCase
) : BaseOnBoardingPresenter<OnBoardingView, OnBoardingData>(onboardingRouter), OnBoardingPresenter {

    /**
     * Pending arrow timer from the latest last-page visit, kept so that a repeat visit can cancel
     * it before starting a new one.
     */
    private var loadJob: Job? = null

    override fun createPageModelForDataType() = VideoType.FANCY_VIDEO

    override fun getScreenName(): PurchaseSource? = getCurrentOnBoardingData()?.purchaseSource

    /**
     * On the last page this sends page navigation; on any earlier page it runs the
     * OpenWebsiteUseCase instead.
     */
    override fun onLinkOneClicked() {
        if (isAtLastPageIndex()) {
            sendPageNavigation()
        } else {
            unlockInteractor.execute()
        }
    }

    /**
     * On the last page it requests onboarding data again with false, inside a coroutine launched
     * from this presenter; earlier pages run the OpenInstagramUseCase.
     */
    override fun onLinkTwoClicked() {
        if (isAtLastPageIndex()) {
            launch { requestOnBoardingData(false) }
        } else {
            purchaseInteractor.execute()
        }
    }

    override fun onArrowClick() {
        onShowPage()
    }

    override fun onActionButtonClick() {
        onNextPage()
    }

    override fun stopVideo() {
        onboardingRouter.sessionRepo.execute()
    }

    override fun selectPage(position: Int) {
        view?.disableActionButton()
        onPageChanged(position)
    }

    override fun getPaymentPeriod(onBoardingData: OnBoardingData): SubscriptionPeriod = onBoardingData.onBoardingSubscriptionPeriod

    override fun onPagesHidden() {
        view?.enableActionButton()
    }

    override fun bindOnBoardingData(onBoardingData: OnBoardingData) {
        view?.setPages(onBoardingData.pagesData)
    }

    override suspend fun loadOnBoardingData(): Either<Failure, OnBoardingData> =
        purchaseInfoLoader.run(PurchaseInfoLoader.Input(getSubtitle(), getTitle()))

    // Once the prices are localized, the pages are built again with them.
    override suspend fun onNextStep() {
        loadOnBoardingData().peekSuccess { view?.setPages(it.pagesData) }
    }

    override fun onPageChanged(page: Int) {
        super.onPageChanged(page)
        if (isLastPage()) {
            view?.setContinueButtonText()
            getCurrentOnBoardingData()?.let { data ->
                persistOnBoardingData(data)
                val trialDuration = data.trialDuration
                // Cancelling first keeps only one timer alive, so reaching the last page twice
                // shows the arrow only after the newest delay.
                loadJob?.cancel()
                loadJob = launch {
                    delay(trialDuration)
                    view?.showArrow()
                }
            }
        }
    }

    override fun attachView(mvpView: OnBoardingView) {
        super.attachView(mvpView)
        // Re-runs the page logic for the restored page, so a view attached while on the last page
        // gets its button text and arrow timer again.
        onPageChanged(getCurrentPage())
    }

    /**
     * Null when there is no current data or it has no purchase source; subSource is the promo key,
     * which may itself be null.
     */
    override fun createNavigationEvent() = getCurrentOnBoardingData()?.purchaseSource?.let { purchaseSource ->
        PurchaseInfo(
                purchaseSource,
                subSource = getCurrentOnBoardingData()?.promo?.key
        )
    }

    // Back navigation is ignored on this screen.
    override fun onBackPressed() {}
}
