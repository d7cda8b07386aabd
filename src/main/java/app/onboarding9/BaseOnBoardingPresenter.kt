/*
 * Runs a paged onboarding screen. It tracks the current page, reports each page to analytics,
 * loads page sounds and, on the last page, passes a purchase request to the billing use cases.
 * When the view attaches, a true HasPremium result sends the screen request straight away.
 * Otherwise the presenter loads the subclass data and caches it, loads sounds, fetches prices into
 * the title and subtitle, and lets the subclass bind the data. Subclasses supply loading, binding,
 * the next-step action and the video type, and may override the page count, payment period and
 * purchase source.
 */
package app.onboarding9

import audio.StopAudioOnPreview
import app.billing6.BoardingPageOpenedEvent
import app.billing4.PurchaseEventTracker
import app.billing4.PurchaseType
import app.content2.OnBoardingConfig as BaseOnBoardingData
import app.content2.VideoType
import com.dradario.piano.domain.exception.Failure
import app.either.Either
import app.onboarding5.AppEventUseCase
import app.notifications.HapticStrength
import app.library.HapticFeedbackUseCase
import kotlinx.coroutines.launch
import audio.loading.LoadOnBoardingSoundUseCase
import audio.loading.LoadSoundPathsUseCase
import audio.loading.OnBoardingSoundsUseCase
import app.mvp2.BasePresenter2
import analytics7.PurchaseInfo
import analytics7.PurchaseSource
import pager.PagerListener
import pager.PagerStateListener
import app.flow.pipeline.isRight
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.peekFailureSuspending
import app.flow.pipeline.peekSuccess
import app.analytics.usecase.SendAnalyticsUseCase
import app.gameflow2.SubscriptionScreenResult as PurchaseScreenResult
import unlock.ResultBase as ScreenResult
import app.onboarding4.SubscriptionPeriod
import app.onboarding.OnBoardingController
import app.providers.HasPremium
import app.billing4.PurchaseResolver
import app.onboarding5.ReturnPushAfterPreference
import app.onboarding3.FacebookInstallDelegate
import app.onboarding3.OnBoardingScreenUseCase
import app.onboarding3.PriceLocalizationUseCase
import app.onboarding3.SubscriptionIdUseCase

/**
 * T is the view contract the presenter drives, and DataT is the onboarding config type that
 * subclasses load and bind.
 */
abstract class BaseOnBoardingPresenter<T : ComponentContract, DataT : BaseOnBoardingData>(
    private val dependencies: Dependencies
) : BasePresenter2<T>(), PagerListener, PagerStateListener {

    /**
     * Null until fetchOnBoardingData succeeds. While it is null, sound loading is skipped and
     * createDisplayState falls back to an enabled purchase.
     */
    private var onBoardingData: DataT? = null
    private var title: String? = null
    private var subtitle: String? = null

    /**
     * Zero-based. Analytics events get currentPage + 1, so page 0 is reported as page 1.
     */
    private var currentPage = 0
    protected open fun getPageCount() = 3
    protected var isButtonEnabled = true

    /**
     * Runs on construction, before any view is attached, so the opening page event is sent once
     * per presenter.
     */
    init {
        dependencies.tracker.execute()
        dependencies.analytics.handleEvent(BoardingPageOpenedEvent(currentPage + 1))
    }

    /**
     * Stores the flag that createDisplayState reads, then reruns the subclass onNextStep in a
     * coroutine.
     */
    open fun updateButtonEnabled(isEnabled: Boolean) {
        isButtonEnabled = isEnabled
        launch { onNextStep() }
    }

    /**
     * Only purchase-screen results are handled. A completed purchase requests the screen with
     * isSilentMode true, and any other outcome requests it with false.
     */
    override fun showItem(result: ScreenResult, position: Int) {
        if (result is PurchaseScreenResult) {
            launch {
                if (result.hasBeenPurchased) requestOnBoardingData(isSilentMode = true)
                else requestOnBoardingSilently()
            }
        }
    }

    class Dependencies(
        val tracker: ReturnPushAfterPreference,
        val onBoardingSettings: FacebookInstallDelegate,
        val promoRepo: HapticFeedbackUseCase,
        val configRepo: OnBoardingScreenUseCase,
        appEventUseCase: AppEventUseCase,
        val statsRepo: HasPremium,
        sendAnalyticsUseCase: SendAnalyticsUseCase,
        val onBoardingUseCase: PriceLocalizationUseCase,
        val sessionRepo: StopAudioOnPreview,
        val eventBus: LoadOnBoardingSoundUseCase,
        val analytics: OnBoardingController,
        val progressRepo: PurchaseEventTracker,
        val eventSink: LoadSoundPathsUseCase,
        val eventLogger: OnBoardingSoundsUseCase,
        val purchaseRepo: PurchaseResolver
    )

    private fun assignOnBoardingData(data: DataT) {
        onBoardingData = data
    }

    /**
     * Runs the sessionRepo use case. It is called on each page change, on the final navigation and
     * on detach.
     */
    private fun observeResults() = dependencies.sessionRepo.execute()

    /**
     * With data loaded, YEARLY gives EnabledPurchase(isButtonEnabled) and any other period gives
     * DisabledPurchase. Without data the result is EnabledPurchase. The base getPaymentPeriod
     * always returns YEARLY, so DisabledPurchase only comes from an override.
     */
    protected open fun createDisplayState(): PurchaseType {
        return onBoardingData?.let { data ->
            when (getPaymentPeriod(data)) {
                SubscriptionPeriod.YEARLY -> PurchaseType.FlaggedPurchase.EnabledPurchase(isButtonEnabled)
                else -> PurchaseType.FlaggedPurchase.DisabledPurchase(isButtonEnabled)
            }
        } ?: PurchaseType.FlaggedPurchase.EnabledPurchase(isButtonEnabled)
    }

    /**
     * Despite its name, this passes isSilentMode = false.
     */
    private suspend fun requestOnBoardingSilently() {
        requestOnBoardingData(isSilentMode = false)
    }

    protected open fun sendPageNavigation() {
        // Returns before anything else runs if no navigation event can be built, for example when
        // getScreenName returns null.
        val navigationEvent = createNavigationEvent() ?: return
        observeResults()
        onBoardingData?.audioPack?.let { levelRange ->
            val handler = dependencies.eventLogger.inScope(this)
            handler.input(levelRange)
            handler.start()
        }
        // Launched on the view, so the purchase request is skipped when no view is attached.
        view?.launch { dependencies.purchaseRepo.run(PurchaseResolver.PurchaseParams(createDisplayState(), navigationEvent)) }
    }

    /**
     * Sounds load first and prices are requested next. Binding does not wait for the prices,
     * because persistOnBoardingData only launches a coroutine.
     */
    private fun onOnBoardingDataObtained(onBoardingData: DataT) {
        dependencies.eventSink.execute(onBoardingData.audioPack)
        persistOnBoardingData(onBoardingData)
        bindOnBoardingData(onBoardingData)
    }

    protected fun persistOnBoardingData(onBoardingData: DataT) {
        view?.launch {
            val prices = dependencies.onBoardingUseCase.run(
                SubscriptionIdUseCase.Input(true, getPaymentPeriod(onBoardingData))
            )
            // The first component (the product's price) becomes the title and the second (its
            // introductory price) the subtitle, as the pages read them.
            prices.peekSuccess { (titleText, subtitleText) ->
                setSubtitle(subtitleText)
                setTitle(titleText)
            }
            // onNextStep runs only on a Right result. On failure the title and subtitle keep their
            // old values and no next step happens.
            if (prices.isRight()) {
                onNextStep()
            }
        }
    }

    protected abstract fun bindOnBoardingData(onBoardingData: DataT)

    override fun onViewAttached() {
        super.onViewAttached()
        // The premium check comes first. A true result ends here without loading data; a false or
        // failed result continues to the cache check.
        launch {
            val purchaseResult = dependencies.statsRepo.execute()
            if (purchaseResult.isSuccessTrue()) {
                requestOnBoardingSilently()
                return@launch
            }
            // Data already cached means it was obtained and bound earlier, so it is not fetched or
            // bound again.
            if (getCurrentOnBoardingData() != null) {
                return@launch
            }
            fetchOnBoardingData().run {
                peekSuccess(::onOnBoardingDataObtained)
                // A load failure falls back to requesting the screen with isSilentMode false.
                peekFailureSuspending { requestOnBoardingSilently() }
            }
        }
    }

    override fun onPageChanged(position: Int) {
        val oldPage = currentPage
        currentPage = position
        observeResults()
        // Sounds load only when moving forward. For example, 1 to 2 loads input (audioPack, 2),
        // while 2 to 1 loads nothing. The analytics event below fires on every change.
        if (currentPage > oldPage) {
            onBoardingData?.audioPack?.let {
                dependencies.eventBus.execute(LoadOnBoardingSoundUseCase.Input(it, currentPage))
            }
        }
        dependencies.analytics.handleEvent(BoardingPageOpenedEvent(currentPage + 1))
        // With the default page count of 3 this matches page 2. A subclass returning null from
        // getLastPageIndex means it never matches.
        if (isAtLastPageIndex()) {
            createNavigationEvent()?.let { navigationEvent ->
                launch { dependencies.progressRepo.run(PurchaseEventTracker.PurchaseEvent(createDisplayState(), navigationEvent)) }
            }
        }
    }

    override fun detachView() {
        observeResults()
        super.detachView()
    }

    override fun onBackPressed() {
        // On the first page a back press does nothing.
        if (currentPage > 0) view?.scrollToPage(currentPage - 1)
    }

    final override fun onNextPage() {
        // Every tap gives medium haptic feedback. The last page is decided by getPageCount
        // directly, not by getLastPageIndex.
        dependencies.promoRepo.execute(HapticStrength.MEDIUM)
        if (isLastPage()) sendPageNavigation()
        else view?.scrollToPage(currentPage + 1)
    }

    final override fun onShowPage() {
        launch { requestOnBoardingSilently() }
    }

    override fun onStart() {
        launch { dependencies.onBoardingSettings.execute() }
    }

    protected abstract suspend fun onNextStep()
    protected abstract suspend fun loadOnBoardingData(): Either<Failure, DataT>

    /**
     * Sends the mode together with the subclass video type to the configRepo use case.
     */
    protected suspend fun requestOnBoardingData(isSilentMode: Boolean) {
        dependencies.configRepo.execute(
            OnBoardingScreenUseCase.OnBoardingParams(isSilentMode, createPageModelForDataType())
        )
    }

    // Returns the cached data if present, otherwise loads it and caches a successful result.
    protected suspend fun fetchOnBoardingData(): Either<Failure, DataT> {
        // A cache hit returns at once without calling loadOnBoardingData.
        onBoardingData?.let { return Either.Right(it) }
        return loadOnBoardingData().apply {
            peekSuccess { onBoardingDataRef -> assignOnBoardingData(onBoardingDataRef) }
        }
    }

    protected open fun getPaymentPeriod(onBoardingData: DataT): SubscriptionPeriod = SubscriptionPeriod.YEARLY

    protected abstract fun createPageModelForDataType(): VideoType
    protected open fun createNavigationEvent(): PurchaseInfo? {
        return getScreenName()?.let { PurchaseInfo(it) }
    }

    protected open fun getScreenName(): PurchaseSource? = PurchaseSource.OnboardingSource
    /**
     * Nullable so a subclass can turn off the last-page purchase event in onPageChanged.
     */
    protected open fun getLastPageIndex(): Int? = getPageCount() - 1

    protected fun isLastPage() = currentPage == getPageCount() - 1
    protected fun isAtLastPageIndex() = currentPage == getLastPageIndex()

    protected fun setTitle(text: String?) {
        title = text
    }

    protected fun getTitle() = title

    protected fun setSubtitle(text: String?) {
        subtitle = text
    }

    protected fun getSubtitle() = subtitle

    protected fun getCurrentOnBoardingData() = onBoardingData
    protected fun getCurrentPage() = currentPage
}
