package app.interactive

import app.onboarding4.SubscriptionPeriod
import app.audio.OpenInstagramUseCase
import app.audio.OpenWebsiteUseCase
import app.content2.VideoType
import app.domain.repository.ApiHolder
import app.either.Either
import app.flow.pipeline.success
import app.onboarding2.AudioPackWithDelay
import app.onboarding3.OnBoardingPlanInteractor
import app.onboarding9.BaseOnBoardingPresenter
import app.pager.MultisubsPresenterZ
import app.plan.PlanStepTable
import app.plan.PlanTextProvider
import app.plan.PriceRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class MultisubsPresenter(

    private val localizer: PlanTextProvider,
    multiSubsLocalizationResolver: ScaleEndAction,
    private val playRequest: OpenInstagramUseCase,
    private val pauseRequest: OpenWebsiteUseCase,
    private val songRepository: OnBoardingPlanInteractor,
    private val dataSource: ApiHolder,
    private val navigator: BaseOnBoardingPresenter.Dependencies

) : BaseOnBoardingPresenter<GameProgressRepository, AudioPackWithDelay>(navigator),
    MultisubsPresenterZ {

    private val resolver = multiSubsLocalizationResolver

    private var loadingJob: Job? = null

    override val videoType = VideoType.INTERACTIVE_MULTISUBS

    override val pageCount: Int = 4

    override suspend fun loadOnBoardingData(): Either<AudioPackWithDelay> {
        // Assumes the interactor returns Right; any other Either result fails this cast and
        // throws.
        val config = (songRepository() as Either.Right).success()
        val onBoardingTrack = dataSource.getAudioPackTrack()
        val showCloseButtonDelay = config.closeButtonDelayMillis
        return Either.Right(AudioPackWithDelay(onBoardingTrack, showCloseButtonDelay))
    }

    override suspend fun onNextStep() = Unit

    override fun bindOnBoardingData(data: AudioPackWithDelay) = Unit

    override fun onPageChanged(page: Int) {
        // Selecting the current page again is a no-op, so loading and the close-button timer do
        // not restart.
        if (currentPage == page) return

        super.onPageChanged(page)

        // Subtitles load before localization, one after the other, in the view's scope.
        view?.launch {
            loadSubtitles()
            loadLocalization()
        }

        refreshView()

        updateTitles()

        if (isLastPage) {
            view?.showLastPageState()

            // Null until onboarding data is loaded; in that case no close button is scheduled.
            val delayMillis = onBoardingData?.showCloseButtonDelay

            // The close button appears only after the configured delay on the last page
            if (delayMillis != null) {
                // Cancels any earlier timer so only one pending job can show the button.
                loadingJob?.cancel()
                loadingJob = launch {
                    delay(delayMillis)
                    view?.showCloseButton()
                }
            }
        } else {
            // Leaving the last page cancels a pending reveal, so the button never appears on an
            // earlier page.
            loadingJob?.cancel()
            view?.hideCloseButton()
        }
    }

    override fun onViewAttached() {
        super.onViewAttached()

        // The button is re-enabled each time a view attaches.
        setButtonEnabled(true)

        refreshView()

        view?.launch {
            loadSubtitles()
            loadLocalization()
        }

        updateTitles()
    }

    fun onPlayClicked() {
        if (isAtLastPageIndex()) {
            navigator.router.play()
        } else {
            playRequest(Unit)
        }
    }

    fun onPauseClicked() {
        if (isAtLastPageIndex()) {
            navigator.router.pause()
        } else {
            pauseRequest(Unit)
        }
    }

    /**
     * currentPage indexes the step list directly, so it must stay below that list's size or this
     * throws.
     */
    private fun getCurrentLanguage() = PlanStepTable.instance.steps()[currentPage]

    private suspend fun loadSubtitles() {
        localizer.buildSubtitles(
            currentLanguage = getCurrentLanguage(),
            request = PriceRequest(
                onlyContent = true,
                subtitleContent = title.orEmpty(),
                subtitlePrice = title.orEmpty(),
                sub_periods = (SubscriptionPeriod.YEARLY)
            ),
            subtitles = resolver.fetchSubtitles()
        ).also {
            view?.showSubtitles(it)
        }
    }

    private suspend fun loadLocalization() {
        view?.showLocalization(resolver.resolve(isLastPage))
    }

    private fun refreshView() {
        view?.setLoading(true)
        view?.showLanguage(localizer.localizedButtonText(getCurrentLanguage()))
    }

    private fun updateTitles() {
        val titleText = localizer.localizedTitle(getCurrentLanguage())
        val subtitleText = localizer.localizedSubtitle(getCurrentLanguage())
        view?.showTitles(titleText, subtitleText)
    }

    companion object
}
