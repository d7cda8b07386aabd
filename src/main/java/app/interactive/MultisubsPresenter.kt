/*
 * Drives a four-page interactive multi-subscription onboarding screen on top of
 * BaseOnBoardingPresenter. Loading combines the onboarding config with the audio pack track into
 * an AudioPackWithDelay. Attaching the view or changing the page updates the toggle, the link
 * texts, the price text and the action button text for the current page's step in PlanStepTable.
 * On the last page it shows the price state and reveals the close button after the configured
 * delay, which is tracked in loadingJob so that leaving the page cancels it. The play and pause
 * handlers either move the onboarding flow forward at the last page index or run their injected
 * use cases.
 */
package app.interactive

import app.audio.OpenInstagramUseCase
import app.audio.OpenWebsiteUseCase
import app.content2.VideoType
import app.domain.repository.ApiHolder
import app.either.Either
import app.flow.pipeline.success
import app.onboarding2.AudioPackWithDelay
import app.onboarding3.OnBoardingPlanInteractor
import app.onboarding4.OnBoardingAttributionInfo
import app.onboarding9.BaseOnBoardingPresenter
import app.paywall.PaywallView as MultisubsView
import com.dradario.piano.domain.exception.Failure
import onboarding.PlanStepTable
import onboarding.PlanTextProvider
import onboarding.PriceRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import usecase.invoke

internal class MultisubsPresenter(

    private val localizer: PlanTextProvider,
    multiSubsLocalizationResolver: ScaleEndAction,
    private val playRequest: OpenInstagramUseCase,
    private val pauseRequest: OpenWebsiteUseCase,
    private val songRepository: OnBoardingPlanInteractor,
    private val dataSource: ApiHolder,
    private val navigator: BaseOnBoardingPresenter.Dependencies

) : BaseOnBoardingPresenter<MultisubsView, AudioPackWithDelay>(navigator) {

    private val resolver = multiSubsLocalizationResolver

    /**
     * Pending close-button reveal. It is cancelled before a new one starts and whenever a page
     * other than the last is shown, so an old delay cannot show the button on a different page.
     */
    private var loadingJob: Job? = null

    override fun createPageModelForDataType() = VideoType.INTERACTIVE_MULTISUBS

    override fun getPageCount(): Int = 4

    override suspend fun loadOnBoardingData(): Either<Failure, AudioPackWithDelay> {
        val config = (songRepository() as Either.Right<OnBoardingAttributionInfo>).success()
        val onBoardingTrack = dataSource.getAudioPackTrack()
        val showCloseButtonDelay = config.closeButtonDelayMillis
        return Either.Right(AudioPackWithDelay(onBoardingTrack, showCloseButtonDelay))
    }

    override suspend fun onNextStep() = Unit

    override fun bindOnBoardingData(data: AudioPackWithDelay) = Unit

    override fun onPageChanged(page: Int) {
        // Selecting the page that is already current does nothing, so it neither reloads texts nor
        // restarts the close-button delay.
        if (getCurrentPage() == page) return

        super.onPageChanged(page)

        // The text loaders suspend, so they run in the view's scope, while the toggle and link
        // texts below are set right away.
        view?.launch {
            loadSubtitles()
            loadLocalization()
        }

        refreshView()

        updateTitles()

        if (isLastPage()) {
            view?.showPriceState()

            val delayMillis = getCurrentOnBoardingData()?.showCloseButtonDelay

            // The close button appears only after the configured delay on the last page
            if (delayMillis != null) {
                // Cancelling any earlier reveal first means that coming back to the last page
                // restarts the delay instead of leaving two timers running.
                loadingJob?.cancel()
                loadingJob = launch {
                    delay(delayMillis)
                    view?.showCloseButton()
                }
            }
        } else {
            loadingJob?.cancel()
            view?.hideCloseButton()
        }
    }

    override fun onViewAttached() {
        super.onViewAttached()

        // The action button is enabled every time a view attaches, before any text has loaded.
        updateButtonEnabled(true)

        refreshView()

        view?.launch {
            loadSubtitles()
            loadLocalization()
        }

        updateTitles()
    }

    fun onPlayClicked() {
        if (isAtLastPageIndex()) {
            // At the last page index, play requests the onboarding data with false instead of
            // invoking playRequest.
            launch { requestOnBoardingData(false) }
        } else {
            playRequest(Unit)
        }
    }

    fun onPauseClicked() {
        if (isAtLastPageIndex()) {
            // At the last page index, pause sends page navigation instead of invoking
            // pauseRequest.
            sendPageNavigation()
        } else {
            pauseRequest(Unit)
        }
    }

    /**
     * The current page is used directly as an index, so priceSteps() needs an entry for every page
     * in use; for example, page 3 needs at least four steps.
     */
    private fun getCurrentLanguage() = PlanStepTable.priceSteps()[getCurrentPage()]

    private suspend fun loadSubtitles() {
        // The price and the trial price both come from getTitle() with orEmpty() applied, and the
        // icon price text comes from the resolver's trial-continue text.
        localizer.getPageText(
            pageType = getCurrentLanguage(),
            pricingInfo = PriceRequest(
                type = PriceRequest.Type.DEFAULT,
                price = getTitle().orEmpty(),
                trialPrice = getTitle().orEmpty(),
                hasTrial = true
            ),
            icPrice = resolver.getTrialContinueText()
        ).also {
            view?.setPriceText(it)
        }
    }

    private suspend fun loadLocalization() {
        // The button label comes from the resolver and depends on whether the current page is the
        // last one.
        view?.setActionButtonText(resolver.getContinueText(isLastPage()))
    }

    private fun refreshView() {
        view?.setDemoToggleChecked(true)
        view?.setDemoToggleTitle(localizer.getToggleTitle(getCurrentLanguage()))
    }

    private fun updateTitles() {
        val titleText = localizer.getPolicyLinkText(getCurrentLanguage())
        val subtitleText = localizer.getSecondaryLinkText(getCurrentLanguage())
        view?.setLinksText(titleText, subtitleText)
    }

    companion object
}
