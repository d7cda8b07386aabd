/*
 * Presenter for the main song-list screen. It hands most collaborators to the base presenter, and
 * adds drawer menu handling, keeps category tabs and the song list in step, toggles toolbar items
 * and sends analytics events. attachView launches one coroutine that loads the catalog, binds and
 * scrolls the list, refreshes toolbar items and stars, and then drains the songEntities channel.
 * It also starts the review-categories observer and toggles the purchase item. The shared state is
 * songListItems, currentSong and entryPoint, and almost every user action first sends a
 * SelrovexScreenEvent tagged with entryPoint.
 */
package app.tabs

import app.analytics.usecase.SendAnalyticsUseCase
import analytics3.CategorySelectedEvent
import analytics3.FlowEvent
import analytics3.MainScreenEvent
import analytics3.SelrovexScreenEvent
import analytics.events4.AnalyticsEvent
import analytics9.DrawerItem
import app.billing6.EmptyEvent
import app.catalog.Categorized as CatalogItem
import app.category.CategorySection
import app.util.indexOfOrNull
import app.consent2.ConsentRevokeStep
import app.consent3.ExitDialogResolver
import dailymission.AdListener
import dailymission.DailyMissionPresenter
import dailymission.DailyMissionPresenter.DailyMissionView
import app.dailymission.TutorialScreenType
import app.di5.LoadSelectedInstrumentUseCase
import domain.actions.SendPromoEventAction
import factories.LoadMidiFileUseCase
import factories.PlaybackUseCase
import app.feed.HasEnoughStarsUseCase
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.peekSuccessSuspending
import app.flowutil.CategoryList
import app.flowutil.orFalse
import app.flowutil.orZero
import app.gameflow.StartGameInteractor
import app.gameflow2.CloseResult
import app.gameflow2.ExitResult
import app.gameflow2.GameFailScreenParams
import app.gameflow2.GameFlowResult
import app.gameflow2.SubscriptionScreenResult
import app.gate.GateEvaluator
import app.inject.PushScreenUseCase
import instrument.PromoTrigger
import screens.InstrumentsScreen
import app.library.ReviewUsCategoriesUseCase
import app.library.SongCatalogUseCase.SongCatalog
import app.library.SongCatalogUseCase
import app.analytics13.SelrovexLikeEvent
import app.menu2.MenuScreenEvent
import app.menu2.SelrovexMenuItem
import app.mvp.ViewBase
import app.navigation.OpenScreenRequestAction
import app.navigation.SendEmailAction
import app.navigation2.ScreenType
import app.navigation2.ScreenType.NamedScreenType.FaqScreenType
import app.navigation2.ScreenType.NamedScreenType.MoreAppsScreenType
import offer.lightning.OfferEligibilityUseCase
import offer.lightning.OfferTimeLeftUseCase
import app.piano2.PianoController
import app.providers.HasPremium
import app.rating.RateAppCondition
import app.menu.MenuButton
import review.eligibility.ReviewEligibilityChecker
import ads.usecase.RewardAdvtUseCase
import app.screen.data.LightningOfferScreenData
import app.screen.data.SelrovexScreenData
import app.screen.data.SubscriptionScreenData
import app.screen.data3.CommonMoreAppsScreenData
import app.screen.data3.ReviewUsScreenData
import unlock.ResultBase
import app.song.SongWithCategory
import app.song.usecase.PrepareSongUseCase
import app.song.usecase.SongMp3PathUseCase
import app.selrovex.SelrovexProduct.SelrovexProductDefault
import app.selrovex.presenter.SelrovexPresenter as BaseSelrovexPresenter
import app.lorveza.SongContentUseCase
import app.splitscreen2.SplitSongUseCase
import app.stars2.StarsPresenter
import com.dradario.piano.domain.entity.EntityBase
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import menu.items.MenuItem2
import usecase.run

class SelrovexPresenter(
    screenData: SelrovexScreenData,
    model: CategoryIndexer,
    audioProcessor: PianoController,
    private val songsProvider: SongCatalogUseCase,
    loadSelectedInstrument: LoadSelectedInstrumentUseCase,
    contentSyncReceiveChannel: ReceiveChannel<EmptyEvent>,
    gateEvaluator: GateEvaluator,
    hasPremium: HasPremium,
    prepareSongUseCase: PrepareSongUseCase,
    loadMidiFileUseCase: LoadMidiFileUseCase,
    songMp3PathUseCase: SongMp3PathUseCase,
    playbackUseCase: PlaybackUseCase,
    sendAnalyticsUseCase: SendAnalyticsUseCase,
    private val subscriptionState: OfferEligibilityUseCase,
    private val accountState: OfferTimeLeftUseCase,
    private val tutorialAction: SendPromoEventAction,
    private val userRepository: ReviewEligibilityChecker,
    private val stateObserver: ReviewUsCategoriesUseCase,
    openScreenRequestAction: OpenScreenRequestAction,
    splitSongUseCase: SplitSongUseCase,
    rewardAdvtUseCase: RewardAdvtUseCase,
    startGameInteractor: StartGameInteractor,
    private val exitDialogResolver: ExitDialogResolver,
    private val libraryRepository: RateAppCondition,
    pushScreenUseCase: PushScreenUseCase,
    private val syncManager: StarsPresenter,
    private val adManager: DailyMissionPresenter,
    private val privacySettingsRoute: ConsentRevokeStep,
    private val songEntities: ReceiveChannel<EntityBase>,
    private val contactUsRoute: SendEmailAction,
    hasEnoughStarsUseCase: HasEnoughStarsUseCase,
    songContentUseCase: SongContentUseCase
) : BaseSelrovexPresenter<SelrovexView, CategoryIndexer>(
    model = model,
    audioProcessor = audioProcessor,
    loadSoundFontsForSelectedInstrument = loadSelectedInstrument,
    contentSyncReceiveChannel = contentSyncReceiveChannel,
    getSongListData = gateEvaluator,
    hasPremium = hasPremium,
    prepareSongFiles = prepareSongUseCase,
    getMidiFile = loadMidiFileUseCase,
    getSongMp3LocalPath = songMp3PathUseCase,
    getMidiProcessorHelper = playbackUseCase,
    sendAnalytics = sendAnalyticsUseCase,
    loadRewardedVideo = rewardAdvtUseCase,
    startGameFlowAsyncUseCase = startGameInteractor,
    pushScreenAsyncUseCase = openScreenRequestAction,
    pushSplitScreenAsync = splitSongUseCase,
    isEnoughStarsToBuySongUseCase = hasEnoughStarsUseCase,
    buySong = songContentUseCase,
    childPresenterDelegates = listOf(adManager, syncManager)
), SelrovexActions, ViewBase,
    AdListener,
    DailyMissionView {

    // Read here only by onDrawerItemClick, which indexes it by the clicked row, so its order must
    // match the drawer's rows exactly.
    internal val drawerItems = mutableListOf<MenuItem2>()
    // Assigned only in onSongsLoaded, so scrollToCurrentSong and onSongSelected need a successful
    // catalog load before they run, or reading it throws.
    private lateinit var songListItems: CategoryList<CatalogItem>
    // Stays null until a song is selected or scrollToCurrentSong picks a fallback.
    private var currentSong: CatalogItem? = null
    // Starts from the screen data and is replaced by setEntryPoint when a flow returns here. Every
    // SelrovexScreenEvent reports the current value.
    private var entryPoint = screenData.screenSource

    // Besides storing the new source, emits a SHOW event right away, so the return to this screen
    // is reported with the updated entry point.
    private fun setEntryPoint(source: FlowEvent) {
        entryPoint = source
        val action = MainScreenEvent.SHOW
        val event = SelrovexScreenEvent(source, action)
        eventBus.execute(event)
    }

    // Runs after the catalog is bound. It shows the crown when playback is ready and then
    // refreshes the review-us item, the like item and the daily-mission button state. The
    // lightning offer item is either fed the time left through DebounceLambda, when eligibility
    // succeeds with true, or hidden.
    private suspend fun resumeInitialize() {
        if (isPlaybackReady()) {
            view?.showCrownImage()
        } else {
            view?.hideCrownImage()
        }
        resumeRefreshUser()
        checkPurchases()
        adManager.observeButtonState()
        if (subscriptionState.execute().isSuccessTrue()) {
            accountState.execute()
                .peekSuccessSuspending(DebounceLambda(this)::invoke)
        } else {
            view?.hideLightningOfferItem()
        }

        // The calls above suspend, so the view may have been detached by now; in that case the
        // stars count is not loaded.
        if (view == null) return
        updateSync(false)
    }

    // Categories are set on the view before the songs are loaded, which keeps the tabs in place
    // for the scroll that follows.
    private suspend fun bindSongList() {
        view?.setCategories(model.categories)
        loadSongList(songListItems)
    }

    // The review-us item is shown only for a successful true result; a failure hides it like a
    // false one.
    private suspend fun resumeRefreshUser() {
        val result = userRepository.run()
        if (result.isSuccessTrue()) {
            view?.showReviewUsItem()
        } else {
            view?.hideReviewUsItem()
        }
    }

    private fun scrollToCurrentSong() {
        // When the current song is no longer listed, fall back to the first song
        // of the category that follows the first named section.
        if (!songListItems.contains(currentSong)) {
            // Example: categories [A, Named B, C] give indexOfFirst 1, so i is 2 and the fallback
            // is C's first song. With no named section indexOfFirst is -1, so i is 0 (the first
            // category). If the named section is last, getOrNull yields a null categoryId.
            val i = model.categories.indexOfFirst { it is CategorySection.NamedCategorySection } + 1
            val categoryId = model.categories.getOrNull(i)?.categoryId
            val firstSongId = model.firstSongIndexOf(categoryId)
            currentSong = songListItems[firstSongId]
        }
        val categoryIndex = model.categoryIndexOf(currentSong?.categoryId)
        // A song missing from the list maps to index 0 rather than -1.
        val songIndex = songListItems.indexOfOrNull(currentSong).orZero()
        view?.onCategoryScrolled(categoryIndex, songIndex)
    }

    // The list is replaced before the model is updated, and this is the only place songListItems
    // is assigned.
    private fun onSongsLoaded(catalog: SongCatalog) {
        songListItems = catalog.songs
        model.update(catalog)
    }

    // Despite the name, this toggles the like item from the rate-app condition: it is shown only
    // on a successful true result.
    private suspend fun checkPurchases() {
        val condition = libraryRepository
        val result = condition.run()
        if (result.isSuccessTrue()) {
            view?.showLikeItem()
        } else {
            view?.hideLikeItem()
        }
    }

    // The app bar is expanded only for an animated refresh, before the stars count is loaded with
    // the same flag.
    private suspend fun updateSync(animateStars: Boolean) {
        if (animateStars) {
            view?.expandAppBar()
        }
        syncManager.loadStarsCount(animateStars)
    }

    // Reports currentSong's category with the given trigger: 1 comes from onSongSelected and 2
    // from onTabSelected. Nothing is sent when there is no current song or it has no category
    // info.
    private fun trackCategoryEvent(trigger: Int) {
        val song = currentSong
        if (song != null) {
            val categoryInfo = song.categoryInfo
            if (categoryInfo != null) {
                val event = CategorySelectedEvent(categoryInfo, trigger)
                eventBus.execute(event)
            }
        }
    }

    private fun sendSelrovexEvent(action: app.menu2.MenuAction) {
        val event = MenuScreenEvent(SelrovexMenuItem.SELROVEX, action)
        eventBus.execute(event)
    }

    // Like hideItem and updateItem, this sends a PLAY event with the current entry point before
    // handing the song to the base presenter.
    override fun showItem(song: SongWithCategory) {
        val action = MainScreenEvent.PLAY
        val event = SelrovexScreenEvent(entryPoint, action)
        eventBus.execute(event)
        super.showItem(song)
    }

    // The drawer is closed first. The item is then mapped to a MenuAction for the analytics event,
    // and only after that does the navigation happen. The first when is an expression, so a new
    // MenuItem2 entry will not compile until it is mapped there.
    override fun onDrawerItemClick(position: Int) {
        view?.closeDrawer()
        val item = drawerItems[position]
        val action = when (item) {
            MenuItem2.UPGRADE_TO_PRO -> app.menu2.MenuAction.UPGRADE_TO_PRO
            MenuItem2.INSTRUMENTS -> app.menu2.MenuAction.INSTRUMENTS
            MenuItem2.REVIEW_US -> app.menu2.MenuAction.REVIEW_US
            MenuItem2.HELP -> app.menu2.MenuAction.HELP
            MenuItem2.CONTACT_US -> app.menu2.MenuAction.CONTACT_US
            MenuItem2.MORE_APPS -> app.menu2.MenuAction.MORE_APPS
            MenuItem2.PRIVACY_SETTINGS -> app.menu2.MenuAction.PRIVACY_SETTINGS
        }
        sendSelrovexEvent(action)
        when (item) {
            MenuItem2.UPGRADE_TO_PRO -> {
                val trigger = PromoTrigger.SelrovexBurgerMenuTrigger
                val data = SubscriptionScreenData(trigger)
                pushScreen(AnalyticsEvent.Subscription, data)
            }
            MenuItem2.INSTRUMENTS -> {
                val screen = InstrumentsScreen(DrawerItem.DRAWER_MENU)
                pushScreen(AnalyticsEvent.AllInstruments, screen)
            }
            MenuItem2.REVIEW_US -> {
                val button = MenuButton.BURGER_MENU_BUTTON
                val data = ReviewUsScreenData(button)
                pushScreen(ScreenType.NamedScreenType.ReviewUsScreenType, data)
            }
            MenuItem2.HELP -> {
                pushScreen(FaqScreenType)
            }
            // Contact-us and privacy settings run their actions directly instead of pushing a
            // screen.
            MenuItem2.CONTACT_US -> {
                contactUsRoute.execute()
            }
            MenuItem2.MORE_APPS -> {
                pushScreen(MoreAppsScreenType, CommonMoreAppsScreenData(SelrovexProductDefault))
            }
            MenuItem2.PRIVACY_SETTINGS -> {
                privacySettingsRoute.execute()
            }
        }
    }

    // Sends a CATEGORIES event, then scrolls only when the tapped category differs from the
    // current song's. Example: with the current song in category X, tapping X's tab marks the tab
    // selected, with no scroll and no category event. currentSong is not changed here.
    override fun onTabSelected(position: Int) {
        val action = MainScreenEvent.CATEGORIES
        val event = SelrovexScreenEvent(entryPoint, action)
        eventBus.execute(event)
        val categoryId = model.categories[position].categoryId
        if (currentSong?.categoryId != categoryId) {
            trackCategoryEvent(2)
            val firstSongIndex = model.firstSongIndexOf(categoryId)
            view?.scrollSongsTo(firstSongIndex)
        }
        view?.setCategoryTabSelected(position, true)
    }

    // Always reports the top-bar tutorial screen type.
    override val missionRepository: TutorialScreenType get() = TutorialScreenType.SELROVEX_TOP_BAR

    // A SHOW event is sent on every attach, whatever the entry point.
    override fun onViewAttached() {
        val action = MainScreenEvent.SHOW
        val event = SelrovexScreenEvent(entryPoint, action)
        eventBus.execute(event)
        val source = entryPoint
        // The promo event is sent only when the selrovex was reached from onboarding or a failed
        // tutorial.
        if (source == FlowEvent.ON_BOARDING || source == FlowEvent.TUTORIAL_FAIL) {
            tutorialAction.execute()
        }
    }

    override fun onDrawerOpened() {
        val action = MainScreenEvent.DRAWER_MENU
        val event = SelrovexScreenEvent(entryPoint, action)
        eventBus.execute(event)
        sendSelrovexEvent(app.menu2.MenuAction.SHOW)
    }

    override fun hideItem(song: SongWithCategory) {
        val action = MainScreenEvent.PLAY
        val event = SelrovexScreenEvent(entryPoint, action)
        eventBus.execute(event)
        super.hideItem(song)
    }

    // A stars reload is launched for every returning result. It animates only for a
    // GameFailScreenParams whose type is 2. The four known flow results then only reset the entry
    // point, and any other result goes to the base presenter.
    override fun showItem(result: ResultBase, requestCode: Int) {
        val animateStars = result is GameFailScreenParams && result.type == 2
        launch {
            updateSync(animateStars)
        }
        when (result) {
            is GameFlowResult -> setEntryPoint(result.selrovexSource)
            is CloseResult -> setEntryPoint(FlowEvent.DAILY_MISSION)
            is ExitResult -> setEntryPoint(FlowEvent.LIGHTNING_OFFER)
            is SubscriptionScreenResult -> setEntryPoint(FlowEvent.SUBSCRIPTION)
            else -> super.showItem(result, requestCode)
        }
    }

    // Opens the navigation drawer in response.
    override fun showError() {
        view?.openDrawer()
    }

    // Gives same-module code the currently attached view, which is null when none is attached.
    internal fun viewOrNull() = view

    override fun openSearch() {
        val action = MainScreenEvent.SEARCH
        val event = SelrovexScreenEvent(entryPoint, action)
        eventBus.execute(event)
        pushScreen(AnalyticsEvent.SelrovexSearch)
    }

    // The catalog is applied only on success, loading, binding and scrolling in that order. On
    // failure nothing changes, so songListItems stays unset if it was never loaded.
    override suspend fun processChildDelegates() {
        val result = songsProvider.run()
        result.peekSuccessSuspending {
            onSongsLoaded(it)
            bindSongList()
            scrollToCurrentSong()
        }
    }

    override fun onTabUnselected(position: Int) {
        view?.setCategoryTabSelected(position, false)
    }

    override fun updateItem(song: SongWithCategory) {
        val action = MainScreenEvent.PLAY
        val event = SelrovexScreenEvent(entryPoint, action)
        eventBus.execute(event)
        super.updateItem(song)
    }

    override fun onDrawerClosed() {
        sendSelrovexEvent(app.menu2.MenuAction.CLOSE)
    }

    // super.attachView runs first so that view is set before the coroutines read it. Inside the
    // first coroutine, the catalog is loaded before resumeInitialize because the toolbar refresh
    // follows list binding. applyEntityUpdates comes last because it suspends until the channel
    // closes.
    override fun attachView(view: SelrovexView) {
        super.attachView(view)
        launch {
            processChildDelegates()
            resumeInitialize()
            applyEntityUpdates(view)
        }
        val observer = stateObserver.inScope(this)
        observer.onSuccess(ReplaceItemsLambda(this))
        observer.start()
        launch {
            if (isPlaybackReady()) {
                // The qualified view reads the presenter's current nullable view rather than the
                // parameter, so a detach before this runs skips the update. The purchase item is
                // the inverse of the crown: hidden when playback is ready.
                this@SelrovexPresenter.view?.hidePurchaseItem()
            } else {
                this@SelrovexPresenter.view?.showPurchaseItem()
            }
        }
    }

    // Consumes songEntities until the channel is closed. Only EntityLeaf values have an effect
    // (they hide the like item on the view passed in), and every other entity is ignored.
    private suspend fun applyEntityUpdates(selrovexView: SelrovexView) {
        for (entity in songEntities) {
            when (entity) {
                is EntityBase.EntityBranch.EntityLeaf -> selrovexView.hideLikeItem()
            }
        }
    }

    // Reselecting only re-marks the tab; it sends no event and does not scroll.
    override fun onTabReselected(position: Int) {
        view?.setCategoryTabSelected(position, true)
    }

    override fun onReviewUsButtonClick() {
        val action = MainScreenEvent.REVIEW_US_BUTTON_CLICK
        val event = SelrovexScreenEvent(entryPoint, action)
        eventBus.execute(event)
        val button = MenuButton.TOP_BAR_BUTTON
        val data = ReviewUsScreenData(button)
        pushScreen(ScreenType.NamedScreenType.ReviewUsScreenType, data)
    }

    // currentSong is updated before trackCategoryEvent, so the event reports the newly selected
    // song's category. The tab moves only when the category changes, for example when scrolling
    // from the last song of one category to the first of the next.
    override fun onSongSelected(position: Int) {
        val previousSong = currentSong
        val items = songListItems
        val selectedSong = items[position]
        val categoryId = selectedSong?.categoryId
        currentSong = selectedSong
        if (categoryId != previousSong?.categoryId) {
            val categoryIndex = model.categoryIndexOf(categoryId)
            trackCategoryEvent(1)
            view?.selectCategoryTab(categoryIndex)
        }
    }

    // With no view attached, orFalse turns the null into false, so the exit dialog is shown.
    override fun onBackPressed() {
        if (view?.isDrawerOpen().orFalse()) {
            view?.closeDrawer()
        } else {
            exitDialogResolver.showExitDialog()
        }
    }

    // Uses the toolbar trigger, unlike the drawer's UPGRADE_TO_PRO, which opens the same
    // subscription screen with the burger-menu trigger.
    override fun onPurchaseButtonClick() {
        val action = MainScreenEvent.SUBSCRIPTION
        val event = SelrovexScreenEvent(entryPoint, action)
        eventBus.execute(event)
        val trigger = PromoTrigger.SelrovexToolbarMenuTrigger
        val data = SubscriptionScreenData(trigger)
        pushScreen(AnalyticsEvent.Subscription, data)
    }

    // Only sends the screen event and a like event; no screen is opened.
    override fun onLikeButtonClick() {
        val action = MainScreenEvent.LIKE_BUTTON_CLICK
        val event = SelrovexScreenEvent(entryPoint, action)
        eventBus.execute(event)
        val likeEvent = SelrovexLikeEvent()
        eventBus.execute(likeEvent)
    }

    // Sends a LIGHTNING_OFFER event, then opens the lightning offer screen with the toolbar
    // trigger.
    override fun onLightningOfferButtonClicked() {
        val action = MainScreenEvent.LIGHTNING_OFFER
        val event = SelrovexScreenEvent(entryPoint, action)
        eventBus.execute(event)
        val trigger = PromoTrigger.SelrovexToolbarMenuTrigger
        val data = LightningOfferScreenData(trigger)
        pushScreen(AnalyticsEvent.LightningOffer, data)
    }

    // Handled entirely by the daily-mission presenter, without a screen event from here.
    override fun onDailyMissionsButtonClick() {
        adManager.onDailyMissionsButtonClick()
    }

    private companion object
}
