package app.instrument.picker

import com.dradario.piano.domain.exception.Failure
import app.navigation.OpenScreenRequest
import app.screen.data.SubscriptionScreenData
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccess
import app.flow.pipeline.getOrNull
import app.flowutil.produceFrom
import app.util.replaceAll
import app.instruments.InstrumentsPresenter
import app.common.Log2
import app.helpers.AppHelpers
import analytics9.PlayerAction
import app.analytics.usecase.SendAnalyticsUseCase
import app.audio.PopToScreenUseCase
import audio.StopAudioOnPreview
import app.providers.HasPremium
import app.rewardedvideo2.RewardedVideoDependencies
import app.preferences.BooleanPreference
import app.stars2.StarsPresenter
import app.error.ErrorReporter
import daysbetween.DaysSinceInstallUseCase
import di.factories.InstrumentPreviewUseCase
import di.factories.InstrumentSoundPlayUseCase
import app.di5.PrepareInstrumentUseCase
import app.di5.DownloadInstrumentUseCase
import app.di5.PremiumInstrumentsUseCase
import app.di5.GetSelectedInstrumentId
import app.di5.InstrumentStorage
import app.di5.UpdateInstrumentsUseCase
import app.di5.BuyInstrumentUseCase
import app.exit.retention.RetainedIdsFilter
import app.exit.retention.StarsCountCondition
import app.billing6.UnlockTarget
import instrument.model.Instrument
import instrument.model.InstrumentItem
import instrument.model.UnlockCondition.AlwaysAvailable
import instrument.model.UnlockCondition.PurchaseRequired
import instrument.model.UnlockCondition.RetentionUnlock
import instrument.model.UnlockCondition.StarsUnlock
import instrument.model.UnlockCondition.Unavailable
import instrument.PromoTrigger
import instrument.InstrumentEventParams
import screens.InstrumentsScreen
import analytics.events4.AnalyticsEvent
import analytics9.DrawerItem
import usecase.invoke
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class InstrumentPickerPresenter(screenData: InstrumentsScreen,
                                private val playInstrumentPreviewAsync: InstrumentPreviewUseCase,
                                private val stopSounds: StopAudioOnPreview,
                                private val getAllAvailableInstruments: PremiumInstrumentsUseCase,
                                private val getSelectedInstrumentId: GetSelectedInstrumentId,
                                selectInstrument: InstrumentStorage,
                                checkInstrumentsUnlockConditionForCommonFlow: RetainedIdsFilter,
                                unlockInstruments: UpdateInstrumentsUseCase,
                                isEnoughStarsToBuyInstrument: StarsCountCondition,
                                buyInstrument: BuyInstrumentUseCase,
                                private val prepareInstrumentPreview: DownloadInstrumentUseCase,
                                allStarsCountPresenterDelegate: StarsPresenter,
                                errorPresenterDelegate: ErrorReporter,
                                getDaysCountAfterInstall: DaysSinceInstallUseCase,
                                playInstrumentUnlockingSoundAsync: InstrumentSoundPlayUseCase,
                                prepareInstrumentSoundFonts: PrepareInstrumentUseCase,
                                pushScreenUseCase: OpenScreenRequest,
                                popToSelrovex: PopToScreenUseCase,
                                sendAnalytics: SendAnalyticsUseCase,
                                hasPremium: HasPremium,
                                rewardedVideoPresenterDependencies: RewardedVideoDependencies,
                                gameFinishedStateHolder: BooleanPreference
) : InstrumentsPresenter<DrawerItem, Instrument<*>, SongListView>(
    screenData.source,
    allStarsCountPresenterDelegate,
    errorPresenterDelegate,
    getDaysCountAfterInstall,
    pushScreenUseCase,
    popToSelrovex,
    playInstrumentUnlockingSoundAsync,
    prepareInstrumentSoundFonts,
    selectInstrument,
    checkInstrumentsUnlockConditionForCommonFlow,
    unlockInstruments,
    isEnoughStarsToBuyInstrument,
    buyInstrument,
    stopSounds,
    sendAnalytics,
    hasPremium,
    gameFinishedStateHolder,
    rewardedVideoPresenterDependencies
), MainScreen {

    private companion object

    private val preparingPreviewIds: MutableList<Int> by lazy { mutableListOf<Int>() }

    // Assigned in attachView; onPosition before the first attach throws
    // UninitializedPropertyAccessException.
    private lateinit var previewPlayingChannel: SendChannel<Instrument<*>>

    private var selectedInstrument: Instrument<*>? = null

    /**
    Updates the state of the selected instrument by finding the corresponding instrument
    in the loaded instruments list.

    This method ensures that the presenter maintains synchronization between its internally
    held instrument reference and the most recent version of that instrument (if applicable).
     */
    private fun syncSelectedInstrument() {
        // Replaces the held instrument with the instance from the freshly loaded list, or null if
        // its id is gone. Later checks compare with ==, so the reference must come from the
        // current list.
        selectedInstrument = selectedInstrument?.id?.let { id ->
            instruments.find { it.id == id }
        }
    }

    /**
     Scrolls to the currently selected instrument.

     Determines the target instrument ID from either the locally selected instrument
     or the globally selected instrument. If it is not in the list or there is no view
     to scroll, logs a warning.
     */
    private fun scrollToSelectedInstrument() {
        // check locally loaded selected
        val instrumentId = selectedInstrument?.id ?: getSelectedInstrumentId().getOrNull()

        if (instrumentId != null) {
            // indexOfFirst gives -1 when absent; takeIf turns that into null so the warning path
            // runs.
            val index = instruments.indexOfFirst { it.id == instrumentId }.takeIf { it != -1 }

            // The warning is also logged when there is no view, because the safe call then yields
            // null. Nothing is logged when no id is known at all.
            index?.let { view?.selectItem(it) }
                ?: AppHelpers.logger.log(
                    message = "Can not scroll to instrument with $instrumentId id",
                    level = Log2.LogLevel.WARNING
                )
        }
    }

    /**
    Updates the UI action buttons based on the unlock state of the currently selected instrument.

    Presents the action that fits the instrument's unlocking condition.
     */
    private fun updateActionButtons() {
        view?.onSongsChanged()

        when (selectedInstrument?.unlockCondition) {
            AlwaysAvailable -> {
                updatePurchaseButton()
            }
            PurchaseRequired -> {
                view?.onRetry()
            }
            is StarsUnlock, is RetentionUnlock -> {
                view?.refreshList()
            }
            is Unavailable -> {
                view?.showContent2()
            }
            // With no selection only the song list refresh above happens.
            null -> { }
        }
    }

    /**
    Updates the visual state of the currently focused instrument.

    Shows the unlock progress for stars or retention conditions, otherwise clears
    the selection while the view is loading. Also refreshes the available action buttons.

    Called by [onPosition] and [fetchInstruments] to manage the focused item state.
     */
    private fun updatePreviewState() {
        when (val unlockCondition = selectedInstrument?.unlockCondition) {
            is StarsUnlock -> {
                view?.updateRange(loadedCount, unlockCondition.requiredStars)
            }
            is RetentionUnlock -> {
                view?.scrollToPosition2(selectedCount, unlockCondition.requiredDays)
            }
            else -> {
                // A null view counts as not loading, so nothing is cleared.
                if (view?.isLoading() == true) {
                    view?.clearSelection()
                }
            }
        }

        updateActionButtons()
    }

    /**
    Launches [processInstrument] for the currently selected instrument.
     */
    private fun launchPlayPreview() {
        // The instance is captured now, so a selection change after launch does not change what
        // gets processed.
        selectedInstrument?.let {
            launch {
                processInstrument(it)
            }
        }
    }

    /**
    Triggers preview processing for a given instrument.

    Adds the instrument to [preparingPreviewIds] while its preview is prepared and plays
    the preview if the instrument is still selected.

    @param instrument The instrument whose preview should be loaded and played.
     */
    private fun loadPreview(instrument: Instrument<*>) {
        view?.launch {
            // The id is added before preparation and removed on both success and failure. Adding
            // the same id twice keeps two entries, and each removal drops one.
            preparingPreviewIds += instrument.id

            val result = prepareInstrumentPreview.execute(instrument)
            result.peekSuccess {
                preparingPreviewIds -= instrument.id

                // The selection may have moved while the preview was prepared; only the instrument
                // still selected gets played.
                if (instrument == selectedInstrument) {
                    playInstrumentPreviewAsync.execute(instrument.previewHash)
                }
            }
            result.peekFailure {
                preparingPreviewIds -= instrument.id
            }
        }
    }

    /**
    Shows the select or the play action, depending on whether the screen
    was opened from the drawer menu.
     */
    private fun updatePurchaseButton() {
        if (screenSource.isDrawerMenu) {
            view?.hideLoading2()
        } else {
            view?.showEmptyState2()
        }
    }

    /**
    Shows the instrument in the view, then after a short delay shows the hint
    that fits its unlock condition.

    @param instrument The instrument selected by the user.
     */
    private fun handleInstrumentClick(instrument: Instrument<*>) {
        view?.launch {
            view?.unlockInstrument(instrument)

            // The hint appears 400 ms after the instrument is shown; each hint callback restores
            // the select or play button, and AlwaysAvailable gets no hint.
            delay(400)

            when (instrument.unlockCondition) {
                PurchaseRequired -> {
                    view?.showDialog {
                        updatePurchaseButton()
                    }
                }
                is AlwaysAvailable -> {
                }
                is Unavailable -> {
                    view?.runOnReady {
                        updatePurchaseButton()
                    }
                }
                is RetentionUnlock, is StarsUnlock -> {
                    view?.onDismiss {
                        updatePurchaseButton()
                    }
                }
            }
        }
    }

    /**
    Scrolls the UI to the specified instrument and focuses it.

    @param instrument The instrument to bring into view and make current.
     */
    protected fun scrollToAndShowItem(instrument: Instrument<*>) {
        // The scroll to the last position happens before the focus request below.
        if (!instruments.isNullOrEmpty()) {
            view?.selectItem(instruments.lastIndex)
        }

        // indexOf matches with ==, the same comparison used elsewhere for the selection.
        val index = instruments.indexOf(instrument)
        view?.animateItem(index) { handleInstrumentClick(instrument) }
    }

    override fun onCreateScreen() {
        dispatchScreenEvent(PlayerAction.PLAY)
        launchPlayPreview()
    }

    override fun onResumeScreen() {
        dispatchScreenEvent(PlayerAction.LOCKED)

        // Nothing happens until the instrument list has loaded.
        if (state is ScreenState.IdleState) {
            if (selectedInstrument != null) {
                if (selectedInstrument!!.unlockCondition is StarsUnlock) {
                    onInstrumentClicked(selectedInstrument as Instrument<StarsUnlock>)
                } else {
                    view?.showError()
                }
            }
        }
    }

    override fun onPauseScreen() {
        dispatchScreenEvent(PlayerAction.SELECT)
        launchPlayPreview()
    }

    override fun onDestroyScreen() {
        dispatchScreenEvent(PlayerAction.TRY_FREE)

        if (state is ScreenState.IdleState) {
            val subscriptionScreenData = SubscriptionScreenData(
                purchaseSource = PromoTrigger.InstrumentScreenTrigger,
                purchaseParams = InstrumentEventParams(selectedInstrument?.id ?: -1)
            )

            view?.launch {
                sendRequest(AnalyticsEvent.Subscription, subscriptionScreenData)
            }
        }
    }

    override fun onRefreshScreen() {
        dispatchScreenEvent(PlayerAction.UNLOCK)

        if (state is ScreenState.IdleState) {
            val id = selectedInstrument?.id

            if (id != null) {
                // Only shown once the list is loaded and an instrument is selected.
                rewardedVideoDelegate.setContentReward(UnlockTarget.Item.Instrument(id), null)
            }
        }
    }

    override fun displayReward(item: UnlockTarget) {
        // Throws ClassCastException for any target that is not an instrument item.
        item as UnlockTarget.Item.Instrument
        view?.onSongsChanged()
        view?.showProgress()
    }

    override fun hideReward(item: UnlockTarget) {
        // Same cast as in onUnlockStarted; the view only changes when the failed unlock belongs to
        // the current selection.
        val instrumentItem = item as UnlockTarget.Item.Instrument

        selectedInstrument?.let { instrument ->
            if (instrumentItem.instrumentId == instrument.id) {
                view?.onSongsChanged()
                view?.showContent2()
            }
        }
    }

    override suspend fun selectInstrumentById(id: Int) {
        selectedInstrument?.let { instrument ->
            if (id == instrument.id) {
                // Does nothing unless id matches the current selection.
                if (!screenSource.isDrawerMenu) {
                    sendScreenOpened()
                } else {
                    sendInstrumentsEvent()
                }
            }
        }
    }

    override fun onInstrumentClick(position: Int) {
        // position must be a valid index; an out-of-range value throws.
        val instrument = instruments[position]

        // Tapping the already selected item runs the action for its unlock condition; tapping any
        // other item only focuses it.
        if (instrument == selectedInstrument) {
            when (instrument.unlockCondition) {
                AlwaysAvailable -> {
                    if (screenSource.isDrawerMenu) {
                        onPauseScreen()
                    } else {
                        onCreateScreen()
                    }
                }
                is Unavailable -> {
                    onRefreshScreen()
                }
                is RetentionUnlock, is StarsUnlock -> {
                    onResumeScreen()
                }
                PurchaseRequired -> {
                    onDestroyScreen()
                }
            }
        } else {
            view?.animateItem(position, null)
        }
    }

    /**
     * Called when the instrument list is scrolled to a new position.
     *
     * Makes the instrument at that position the selected one, updates the UI state,
     * stops the playing sounds and queues the preview of the new instrument.
     *
     * @param position The new position in the instrument list.
     */
    override fun onPosition(position: Int) {
        // The selection is set first because updatePreviewState reads it; sounds stop before the
        // new instrument is queued so the old preview does not overlap it.
        val instrument = instruments[position]
        selectedInstrument = instrument

        // Any rewarded video flow for the previous selection is cancelled when the focus moves.
        rewardedVideoDelegate.cancelShow()

        updatePreviewState()

        stopSounds()

        // offer throws on a closed channel, so the channel state is checked first; offer also
        // returns false without queuing when the channel cannot take the instrument right now.
        // A list already loaded reports its position inside the first attachView, before the
        // channel exists; that position gets no preview.
        if (::previewPlayingChannel.isInitialized && !previewPlayingChannel.isClosedForSend) {
            previewPlayingChannel.trySend(instrument)
        }
    }

    override fun onBackPressed() {
        onBackNavigation()
    }

    /**
     * Binds the presenter to its view and sets up the preview channel.
     *
     * @param view The [SongListView] to attach.
     */
    override fun attachView(view: SongListView) {
        super.attachView(view)
        // Each attach replaces the channel, so positions queued on the previous one are not
        // carried over.
        previewPlayingChannel = produceFrom(400L) { loadPreview(it) }
    }

    override suspend fun handleInstrumentSelected(instrument: Instrument<*>) {
        // Throws ClassCastException unless the item is an Instrument.
        scrollToAndShowItem(instrument as Instrument<*>)
    }

    override suspend fun handleFailure(instrument: Instrument<*>, failure: Failure) {
        super.handleFailure(instrument, failure)

        // Buttons are refreshed only when the failure concerns the instrument currently shown.
        if (instrument == selectedInstrument) {
            updateActionButtons()
        }
    }

    override suspend fun processInstrumentAsync(instrument: Instrument<*>) {
        // Progress is shown before the base class starts processing.
        view?.onSongsChanged()
        view?.showProgress()
        super.processInstrumentAsync(instrument)
    }

    fun onActionClicked() {
        if (screenSource.isDrawerMenu) {
            onPauseScreen()
        } else {
            onCreateScreen()
        }
    }

    // On failure the result is returned unchanged and the list, selection and view are left as
    // they were.
    override suspend fun fetchInstruments() = getAllAvailableInstruments.execute().also { result ->
        result.peekSuccess { instrumentsItems ->
            instruments.replaceAll(instrumentsItems)
            // Must run after the list is replaced and before updatePreviewState and
            // scrollToSelectedInstrument, which both read selectedInstrument.
            syncSelectedInstrument()
            view?.showInstruments(instrumentsItems)

            updatePreviewState()

            scrollToSelectedInstrument()
        }
    }
}
