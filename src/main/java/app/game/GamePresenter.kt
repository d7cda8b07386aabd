/*
 * Runs a paged onboarding flow on GameView, with the page count taken from PlanStepTable and the
 * button labels from PlanTextProvider. onPageChanged keeps the page indicator, skip button and
 * action label in step with the current page.
 */
package app.game

import app.content2.LevelRange
import app.content2.OnBoardingConfig
import app.content2.VideoType
import app.either.Either
import app.onboarding2.FreeInteractiveOnBoardingData
import app.onboarding9.BaseOnBoardingPresenter
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.launch
import onboarding.PlanStepTable
import onboarding.PlanTextProvider

class GamePresenter(
    dependencies: BaseOnBoardingPresenter.Dependencies,
    private val textResolver: PlanTextProvider
) : BaseOnBoardingPresenter<GameView, FreeInteractiveOnBoardingData>(dependencies) {

    override fun bindOnBoardingData(onBoardingData: FreeInteractiveOnBoardingData) {
        (onBoardingData as FreeInteractiveOnBoardingData)
    }

    override suspend fun onNextStep() {
    }

    /**
     * Always a Right holding the BELLA_CIAO range, so this load cannot fail.
     */
    override suspend fun loadOnBoardingData(): Either<Failure, FreeInteractiveOnBoardingData> =
        Either.Right(FreeInteractiveOnBoardingData(LevelRange.BELLA_CIAO))

    override fun onPageChanged(pageIndex: Int) {
        // Asking for the current index again returns early and leaves super and the view
        // untouched.
        if (getCurrentPage() == pageIndex) return
        super.onPageChanged(pageIndex)
        (view as GameView?)?.setPageIndicatorSelection(pageIndex)
        (view as GameView?)?.setSkipButtonVisible(!isLastPage())
        // On the last page skip is hidden and the action button reads continue; on every other
        // page it reads next.
        if (isLastPage()) (view as GameView?)?.setActionButtonText(textResolver.getContinueButtonText())
        else (view as GameView?)?.setActionButtonText(textResolver.getNextButtonText())
    }

    override fun sendPageNavigation() {
        // Starts a coroutine and returns without waiting for the data request.
        launch { requestOnBoardingData(false) }
    }

    override fun createPageModelForDataType(): VideoType = VideoType.INTERACTIVE_FREE

    override fun getPageCount(): Int = PlanStepTable.steps().size

    /**
     * With three steps this scrolls to index 2; an empty step table gives -1.
     */
    fun moveToLastPage() {
        (view as GameView?)?.scrollToPage(getPageCount() - 1)
    }

    override fun getLastPageIndex(): Int? {
        return null
    }
}
