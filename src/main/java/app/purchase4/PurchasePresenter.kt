package app.purchase4

import analytics.event2.GameEvent
import analytics.events2.CompletionDestination
import analytics.events2.PaywallEvent
import analytics.events2.ValdeRelEvent
import analytics3.FlowEvent
import analytics7.PurchaseInfo
import analytics7.SongCategoryParams
import analytics9.SelrovexSection
import app.analytics.usecase.SendAnalyticsUseCase
import app.audio.PopToScreenUseCase
import app.flow.pipeline.peekFailure
import app.flowutil.afterLastSeparator
import app.flow.pipeline.peekSuccessSuspending
import app.game.screens.PopupType
import app.gameflow.GameFinishedUseCase
import app.gameflow.StartGameInteractor
import app.integration.PremiumPriceFormatter
import app.mvp2.BasePresenter2
import app.navigation.SubmitInputAction
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenRequestAction
import app.navigation2.Screen2
import app.navigation2.ScreenType
import app.purchase.price.CommonFragmentF
import app.purchase.price.SingleProductPricePresenter
import app.screen.data3.UnlockSongForRewardedScreenData
import app.songs2.SongData
import app.song.Song
import app.song.SongWithCategory
import app.mvp.ViewBase
import song.lock.LockedSongWithCategoryFlow
import app.billing4.PurchaseResolver
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import kotlinx.coroutines.launch
import purchase2.PurchaseEventTracker
import purchase2.PurchaseHandler
import purchase2.PurchaseType
import resolve.TitleResolver
import unlock.ResultBase
import unlock.UnlockState
import usecase.invoke

/**
 * Paywall presenter for a locked song: it tracks each paywall action, offers an unlock via a
 * rewarded screen or a premium request, and once unlocked continues the game flow chosen by the
 * session's source.
 */
internal class PurchasePresenter(
    private val sessionComponent: LockedSongWithCategoryFlow,
    private val navigator: PopToScreenUseCase,
    private val purchaseInteractor: StartGameInteractor,
    private val restoreInteractor: GameFinishedUseCase,
    private val loadInteractor: PurchaseHandler,
    resolveAction: ResolveAction,
    private val screenScope: ResetResolverAction,
    private val billingSource: TitleResolver,
    navigationAction: SubmitInputAction,
    private val eventLog: SendAnalyticsUseCase,
    private val unlockUseCase: PurchaseEventTracker,
    private val actionBus: OpenScreenRequestAction,
    private val purchaseResolver: PurchaseResolver,
    private val textFormatter: PremiumPriceFormatter,
    productPresenter: SingleProductPricePresenter
) :
    BasePresenter2<PurchaseView>(listOf(productPresenter)), PurchaseContract, ViewBase,
    SingleProductPricePresenter.SingleProductCallbacks {

    /**
     * Reads the host from sessionComponent on every access, so it reflects whatever the component
     * currently holds.
     */
    private val session: SongWithCategory
        get() = sessionComponent.host

    private val product: Song
        get() = session.song

    private var title: CharSequence? = null
    private var productId: String? = null

    /**
     * Built once at construction from the host at that moment, unlike session and product, which
     * are read on every access.
     */
    private val productMapper = SongCategoryParams(sessionComponent.host)
    private val sourceType: PurchaseType.PurchaseKind.UnlockKind = PurchaseType.PurchaseKind.UnlockKind
    private val eventTracker: PurchaseInfo = PurchaseInfo(sessionComponent.stats, productMapper)

    /**
     * Runs during construction, before any view is attached.
     */
    init {
        resolveAction.execute()
    }

    /**
     * Only an Unlocked state moves on to loadPurchaseState; every other state leaves the screen as
     * it is.
     */
    private fun handleResult(result: UnlockState) {
        when (result) {
            is UnlockState.Unlocked -> view?.launch {
                loadPurchaseState()
            }
            else -> Unit
        }
    }

    /**
     * Sends a resolver request made of the fixed unlock kind and the tracking info, inside the
     * view's coroutine scope.
     */
    private fun restorePurchases() {
        view?.launch {
            val request = PurchaseHandler.ResolverRequest(
                type = sourceType,
                info = eventTracker
            )
            // loadPurchaseState runs only on success; a failed result is dropped here without any
            // navigation or message.
            loadInteractor(request).peekSuccessSuspending { loadPurchaseState() }
        }
    }

    /**
     * Every paywall event carries the song, its category name and the session source, so events
     * from both sources can be told apart.
     */
    private fun trackEvent(event: PaywallEvent) =
        eventLog(
            ValdeRelEvent(
                song = product,
                categoryName = session.categoryInfo.name,
                splitScreenSource = sessionComponent.source,
                splitScreenEventAction = event
            )
        )

    /**
     * A known title switches the view to its loaded state and shows the text; a null title shows
     * the loading state instead.
     */
    private fun showTitle() =
        title?.let {
            view?.showPriceLoaded()
            view?.setBodyText2(it)
        } ?: view?.showPriceLoading()

    private fun navigateToSplit() =
        navigator(FlowEvent.SPLIT)

    /**
     * The when expression covers the two sources, and its result feeds peekFailure, so a failure
     * from either the finished-game or the start-game call returns to the split screen.
     */
    private suspend fun loadPurchaseState() {
        when (sessionComponent.source) {
            CompletionDestination.COMPLETE_SCREEN -> {
                val songData = SongData(session, sessionComponent.settings)
                restoreInteractor.invoke(
                    GameFinishedUseCase.GameFinishedInput(songData, GameEvent.SPLIT, SelrovexSection.SPLIT)
                )
            }
            CompletionDestination.SELROVEX -> {
                val settingsParams = StartGameInteractor.Params.SettingsParams(
                    songData = SongData(session, sessionComponent.settings),
                    settings = SelrovexSection.SPLIT
                )
                purchaseInteractor.invoke(settingsParams)
            }
        }.peekFailure { navigateToSplit() }
    }

    /**
     * The close event is tracked first, then the resolver is reset, and only then does navigation
     * leave the screen.
     */
    private fun closeScreen() {
        trackEvent(PaywallEvent.CLOSE)
        screenScope()
        navigator(FlowEvent.SPLIT)
    }

    override fun handleRootContentClick() =
        closeScreen()

    /**
     * SHOW is tracked right away, while the event request is sent in a coroutine launched from the
     * presenter itself.
     */
    override fun onViewAttached() {
        trackEvent(PaywallEvent.SHOW)
        launch {
            val request = PurchaseEventTracker.EventTrackRequest(
                purchaseType = sourceType,
                purchaseInfo = eventTracker
            )
            unlockUseCase.sendEvent(request)
        }
    }

    /**
     * The safe cast lets any ResultBase that is not an UnlockState pass silently; index is not
     * used.
     */
    override fun showItem(result: ResultBase, index: Int) {
        (result as? UnlockState)?.let(::handleResult)
    }

    /**
     * A null price only shows the loading state. Otherwise, with a stored "A" and a resolver
     * default of "A", an incoming "B" replaces it; with a default of "X", "A" stays; with nothing
     * stored, "B" is taken.
     */
    override fun showPrice(productType: CommonFragmentF, openResult: String?) {
        openResult?.let {
            view?.showPriceLoaded()
            // A stored id is kept unless it is the resolver's current product
            productId = productId?.let { productId ->
                if (productId != purchaseResolver.getDefaultProductPrice()) {
                    productId
                } else {
                    it
                }
            } ?: it
            // productId has just been assigned from a non-null value, so the assertion holds here.
            title = textFormatter.formatPremiumPrice(productId!!)
            showTitle()
        } ?: view?.showPriceLoading()
    }

    override suspend fun obtainPrice(productType: CommonFragmentF) =
        billingSource()

    override fun handleOpenButtonClick() {
        trackEvent(PaywallEvent.UNLOCK_SONG)
        // The rewarded unlock screen gets the current session and the FANCY_SPLIT popup type.
        val data =
            Screen2(ScreenType.NamedScreenType.UnlockSongRewardedScreenType, UnlockSongForRewardedScreenData(session, PopupType.FANCY_SPLIT))
        actionBus(OpenScreenRequest.ScreenRequestInput(data))
    }

    override fun handleCloseClick() =
        closeScreen()

    override fun onBackPressed() =
        closeScreen()

    /**
     * The SUBSCRIPTION event is tracked before the request starts, whatever the request's outcome.
     */
    override fun handlePremiumButtonClick() {
        trackEvent(PaywallEvent.SUBSCRIPTION)
        restorePurchases()
    }

    /**
     * Static texts and the cover are set on each attach; the cover key is the part of the preview
     * URL after its last separator. showTitle then restores either a known price or the loading
     * state.
     */
    override fun attachView(view: PurchaseView) {
        super.attachView(view)
        view.setTitleText2()
        view.setButtonTexts2()
        view.loadSongCover(afterLastSeparator(product.previewImageUrl), product.previewImageUrl)
        showTitle()
    }
}
