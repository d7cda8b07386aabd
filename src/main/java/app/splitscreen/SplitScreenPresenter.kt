/*
 * Drives a split screen that offers one song either through a store purchase or through a rewarded
 * video. When a view attaches, the selection state in commonData decides whether to leave at once,
 * show the unlocked layout, or check a feature first. Purchase buttons go through purchaseAsync
 * and the video path ends in onRewardEarned, and both reach the subclass's completePurchase.
 * Promos are disabled at construction and turned back on by onExit before finishScreen.
 */
package app.splitscreen

import analytics.api.TrackableEvent
import analytics.event.TrackingEvent
import analytics7.PurchaseInfo
import analytics7.SongCategoryParams
import app.catalog.AllSelected
import app.catalog.NoSelection
import app.catalog.PartialSelection
import app.catalog.Song
import app.catalog.SongItem
import app.either.Either
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.peekSuccessSuspending
import app.pricereport.LifecycleDelegate
import app.mvp2.BackPressListener
import app.purchase.button.PurchaseButton
import app.purchase.price.CommonFragmentF
import app.purchase.price.SingleProductPricePresenter.SingleProductCallbacks
import app.ui.rewardedvideo.RewardedVideoView
import app.screen.data3.SongCategoryEntry
import app.ui.rewardedvideo.BaseRewardedPresenter
import app.billing6.UnlockTarget
import app.ui.main.UnlockView
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.launch
import purchase2.PurchaseEventTracker
import purchase2.PurchaseHandler
import purchase2.PurchaseType
import usecase.run

abstract class SplitScreenPresenter<
    ViewT : UnlockView,
    SongT : Song<*>,
    SongWithCategoryInfoT : SongItem<SongT>,
    CommonSplitScreenDataT : SongCategoryEntry<SongT, SongWithCategoryInfoT>>
constructor(
    protected val commonData: CommonSplitScreenDataT,
    dependencies: SplitScreenDependencies
) : BaseRewardedPresenter<ViewT, UnlockTarget>(
    dependencies.rewardedVideoDependencies,
    TrackingEvent.Source.SPLIT_SCREEN,
    false,
    rewardedDelegateCallbacksClass = RewardedVideoView::class,
    childPresenterDelegates = listOf(dependencies.legalInfoPresenter, dependencies.purchasePricePresenter)
), SplitScreenListener, SingleProductCallbacks, LifecycleDelegate, BackPressListener, RewardedVideoView {

    protected abstract suspend fun completePurchase()

    protected abstract fun finishScreen()

    private val unlockSongFeatureEnabled = dependencies.unlockSongFeatureEnabled
    private val makePurchase = dependencies.makePurchase
    private val enablePromos = dependencies.enablePromos
    private val unlockSong = dependencies.unlockSong
    private val analytics = dependencies.analytics
    private val purchaseShownEvent = dependencies.purchaseShownEvent
    private val splitScreenSku = dependencies.splitScreenSku
    private val localizationResolver = dependencies.localizationResolver
    private val legalInfoPresenter = dependencies.legalInfoPresenter
    /**
     * Every purchase request and shown event from this screen uses the unlock kind.
     */
    private val purchaseSource = PurchaseType.PurchaseKind.UnlockKind
    /**
     * Built once from the song held at construction, and reused by every purchase request after
     * that.
     */
    private val skuProvider = SongCategoryParams(commonData.songWithCategory)

    init {
        // Promos stay off while the screen is open; only onExit turns them back on.
        dependencies.disablePromos.execute()
    }

    /**
     * A null button, as in the shown event, leaves subSource null.
     */
    private fun createPurchaseRequest(button: PurchaseButton?): PurchaseInfo =
        PurchaseInfo(
            source = commonData.stats,
            params = skuProvider,
            subSource = button?.subSource
        )

    protected fun handleEvent(event: TrackableEvent) {
        analytics.execute(event)
    }

    /**
     * The title is set for both types, and a null title shows as empty. REWARDED_SONG switches to
     * the unlocked layout at once. PREMIUM_SONG waits for the feature check in a coroutine and
     * shows the failed layout unless the result is a success holding true.
     */
    protected open fun handleUnlockSongFeatureState(type: DortaLiaType) {
        view?.setSongTitle(songWithCategoryInfo.song.title.orEmpty())
        when (type) {

            DortaLiaType.REWARDED_SONG -> {
                showPurchasedState()
            }

            DortaLiaType.PREMIUM_SONG -> {
                launch {
                    val result = unlockSongFeatureEnabled.run()
                    if (result.isSuccessTrue()) {
                        showPurchasedState()
                    } else {
                        showFailedState()
                    }
                }
            }

        }
    }

    /**
     * Hides the crown, premium hint and songs button, and leaves the unlock and video controls as
     * they are.
     */
    private fun showFailedState() {
        view?.hideCrown()
        view?.hidePremiumHint()
        view?.hideSongsButton()
    }

    private fun showPurchasedState() {
        view?.hideTelly()
        view?.hideVideoHint()
        view?.hideUnlockButton()
    }

    /**
     * Back press, the songs button and a NoSelection attach all leave the screen through this
     * path.
     */
    private fun onExit() {
        enablePromos.execute()
        finishScreen()
    }

    /**
     * Starts the rewarded video for this song, and the reward comes back through onRewardEarned.
     */
    protected open fun requestPurchase(source: TrackingEvent.SubSource) {
        rewardedVideoDelegate.setContentReward(UnlockTarget.Item.Song(commonData.songWithCategory.song), source)
    }

    /**
     * completePurchase is chained on the success side of the purchase result, which is returned to
     * the caller.
     */
    protected open suspend fun purchaseAsync(button: PurchaseButton): Either<Failure, Unit> {
        val request = PurchaseHandler.ResolverRequest(
            purchaseSource, createPurchaseRequest(button)
        )
        return makePurchase.execute(request).peekSuccessSuspending {
            completePurchase()
        }
    }

    private fun startPurchase(button: PurchaseButton) {
        // This runs in the view's scope, so nothing starts when no view is attached, and the
        // purchase result is dropped here.
        view?.launch {
            purchaseAsync(button)
        }
    }

    protected val song get() = songWithCategoryInfo.song

    protected val songWithCategoryInfo get() = commonData.songWithCategory

    override fun attachView(view: ViewT) {
        super.attachView(view)
        // NoSelection leaves at once; PartialSelection maps to REWARDED_SONG and AllSelected to
        // PREMIUM_SONG.
        when (commonData.categoryInfo) {
            is NoSelection -> {
                onExit()
            }

            is PartialSelection -> {
                handleUnlockSongFeatureState(DortaLiaType.REWARDED_SONG)
            }

            is AllSelected -> {
                handleUnlockSongFeatureState(DortaLiaType.PREMIUM_SONG)
            }

        }
    }

    override fun onViewAttached() {
        launch {
            // No button has been pressed yet, so the shown event carries a null subSource.
            val request = PurchaseEventTracker.EventTrackRequest(purchaseSource, createPurchaseRequest(null))
            purchaseShownEvent.sendEvent(request)
        }
    }

    override fun onStart() {
        legalInfoPresenter.onStart()
    }

    override fun onStop() {
        legalInfoPresenter.onStop()
    }

    override fun onSongsClicked() {
        onExit()
    }

    override fun onPurchaseClicked() {
        startPurchase(PurchaseButton.DEFAULT_BUTTON)
    }

    override fun onCrownClicked() {
        startPurchase(PurchaseButton.CROWN)
    }

    override fun onBackPressed() {
        onExit()
    }

    override fun onUnlockClicked() {
        requestPurchase(TrackingEvent.SubSource.UNLOCK_BUTTON)
    }

    override fun onTellyClicked() {
        requestPurchase(TrackingEvent.SubSource.TV_IMAGE)
    }

    override suspend fun onRewardEarned(target: UnlockTarget) {
        // The cast throws if the target is not a song, so only song targets may arrive here.
        target as UnlockTarget.Item.Song
        // Partially selected songs are unlocked before the purchase is completed.
        if (target.songLockType is PartialSelection) {
            unlockSong.run(target.songId)
        }
        completePurchase()
    }

    /**
     * The product argument is not used, and every product gets the split screen price.
     */
    override suspend fun obtainPrice(product: CommonFragmentF) = splitScreenSku.run()

    override fun showPrice(productType: CommonFragmentF, price: String?) {
        // A null price (not loaded yet, or unknown to the store) keeps the loading state.
        if (price != null) {
            // The view shows the formatted text, not the raw store price.
            val filteredPrice = localizationResolver.formatTrialPrice(price)
            view?.showPriceInfo()
            view?.setPriceText(filteredPrice)
        } else {
            view?.showPriceLoading()
        }
    }


    enum class DortaLiaType {
        REWARDED_SONG, PREMIUM_SONG
    }

}
