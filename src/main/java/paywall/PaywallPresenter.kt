/*
 * Presents a four-page paid onboarding paywall on top of BaseOnBoardingPresenter, mapping the
 * current page index to a step through PlanStepTable. Each page change refreshes the button, price
 * and link texts from labels for that step. loadOnBoardingData builds the data from the
 * dispatcher's attribution info and a track from planService, and the delay in that data controls
 * when the close button appears on the last page. The toggle on the start page uses the base
 * isButtonEnabled flag, while every other step keeps its own value in toggleStates.
 */
package paywall

import app.onboarding4.SubscriptionPeriod
import app.audio.OpenInstagramUseCase
import app.audio.OpenWebsiteUseCase
import app.content2.VideoType
import app.domain.repository.ApiHolder
import app.either.Either
import app.feature4.PaidAudioPackRepository
import app.flow.pipeline.getOrNull
import app.flow.pipeline.toSuccess
import app.onboarding2.PaidInteractiveOnBoardingData
import app.onboarding3.OnBoardingPlanInteractor
import app.onboarding4.OnBoardingAttributionInfo
import app.onboarding9.BaseOnBoardingPresenter
import pagetype.OnBoardingPageType
import app.paywall.PaywallView
import com.dradario.piano.domain.exception.Failure
import onboarding.PlanStepTable
import onboarding.PlanTextProvider
import onboarding.PriceRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PaywallPresenter(
    private val navigator: BaseOnBoardingPresenter.Dependencies,
    private val labels: PlanTextProvider,
    private val closeSignal: OpenInstagramUseCase,
    private val skipSignal: OpenWebsiteUseCase,
    private val dispatcher: OnBoardingPlanInteractor,
    private val planService: ApiHolder,
) : BaseOnBoardingPresenter<PaywallView, PaidInteractiveOnBoardingData>(navigator) {

    /**
     * Pending coroutine that shows the close button after the delay; it is cancelled before
     * replacement and when leaving the last page, so at most one is pending.
     */
    private var hideJob: Job? = null
    private val stepCount = 4
    private val placement = VideoType.INTERACTIVE_PAID
    /**
     * Steps missing from this map read as true in refreshButtons.
     */
    private val toggleStates = mutableMapOf<OnBoardingPageType, Boolean>()

    /**
     * Passes the step, title and subtitle (null becomes an empty string) and the base
     * isButtonEnabled flag to labels, then shows the resulting price text.
     */
    private fun refreshPrice() {
        val step = currentStep()
        val isLast = isButtonEnabled
        val title = getTitle() ?: ""
        val price = labels.getPageText(step, PriceRequest(PriceRequest.Type.DEFAULT, title, getSubtitle() ?: "", isLast), null)
        view?.setPriceText(price)
    }

    private fun refreshTexts() {
        val title = labels.getPolicyLinkText(currentStep())
        val subtitle = labels.getSecondaryLinkText(currentStep())
        view?.setLinksText(title, subtitle)
        view?.setDemoToggleTitle(labels.getToggleTitle(currentStep()))
    }

    private fun refreshButtons() {
        view?.setActionButtonText(if (isLastPage()) labels.getContinueButtonText() else labels.getNextButtonText())
        val step = currentStep()
        // The start page follows the base state; other pages keep their own toggle, enabled by default
        val enabled = if (step == OnBoardingPageType.START_GAME) {
            isButtonEnabled
        } else {
            toggleStates[step] ?: true
        }
        view?.setDemoToggleChecked(enabled)
    }

    /**
     * A page index outside the table fails here, so getPageCount must not exceed the number of
     * steps.
     */
    private fun currentStep(): OnBoardingPageType = PlanStepTable.steps()[getCurrentPage()]

    /**
     * The price is not set here; it is first set by onNextStep or a page change.
     */
    override fun onViewAttached() {
        super.onViewAttached()
        refreshButtons()
        refreshTexts()
    }

    /**
     * Left empty; onPageChanged reads the loaded data through getCurrentOnBoardingData instead.
     */
    override fun bindOnBoardingData(data: PaidInteractiveOnBoardingData) {
    }

    override fun getPaymentPeriod(data: PaidInteractiveOnBoardingData): SubscriptionPeriod =
        data.onBoardingSubscriptionPeriod

    override suspend fun onNextStep() {
        refreshPrice()
    }

    /**
     * Only ever returns success: a result that is not OnBoardingAttributionInfo, or a planService
     * that is not PaidAudioPackRepository, throws from the casts instead of returning a Left.
     */
    override suspend fun loadOnBoardingData(): Either<Failure, PaidInteractiveOnBoardingData> {
        val result = dispatcher.executeOrDefault()
        val attribution = result.getOrNull() as OnBoardingAttributionInfo
        val track = (planService as PaidAudioPackRepository).getAudioPackTrack()
        return PaidInteractiveOnBoardingData(
            track,
            attribution.onBoardingSubscriptionPeriod,
            attribution.closeButtonDelayMillis
        ).toSuccess()
    }

    /**
     * Re-selecting the current page returns early, so the texts are not refreshed and the
     * close-button timer is not restarted.
     */
    override fun onPageChanged(step: Int) {
        if (getCurrentPage() == step) return
        super.onPageChanged(step)
        refreshButtons()
        refreshPrice()
        refreshTexts()
        // If the data is not loaded yet, no show is scheduled. With a delay of 3000, the button
        // appears 3 s after reaching the last page, unless the user leaves first.
        if (isLastPage()) {
            getCurrentOnBoardingData()?.let { data ->
                val delayMs = data.showCloseButtonDelay
                hideJob?.cancel()
                hideJob = launch {
                    delay(delayMs)
                    view?.showCloseButton()
                }
            }
        } else {
            // Cancelling here stops a show scheduled on the last page from firing after the user
            // leaves it.
            hideJob?.cancel()
            view?.hideCloseButton()
        }
    }

    /**
     * This uses the same split as refreshButtons: only START_GAME changes the base flag, which
     * refreshPrice also reads on every step.
     */
    override fun updateButtonEnabled(enabled: Boolean) {
        if (currentStep() == OnBoardingPageType.START_GAME) {
            super.updateButtonEnabled(enabled)
        } else {
            toggleStates[currentStep()] = enabled
        }
    }

    override fun createPageModelForDataType(): VideoType = placement

    override fun getPageCount(): Int = stepCount

    companion object

    /**
     * On the last index, data is requested with false; on any other page, closeSignal runs
     * instead.
     */
    fun onCloseClick() {
        if (isAtLastPageIndex()) {
            launch { requestOnBoardingData(false) }
        } else {
            closeSignal.execute(Unit)
        }
    }

    fun onBuyClick() {
        if (isAtLastPageIndex()) {
            sendPageNavigation()
        } else {
            skipSignal.execute(Unit)
        }
    }
}
