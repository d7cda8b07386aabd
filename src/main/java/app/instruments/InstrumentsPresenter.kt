/*
 * Drives an instruments screen: it loads the instrument list through subclass hooks, keeps a set
 * of pending instrument ids and a three-way screen state, and turns unlock, reward and popup
 * results into loading and selecting an instrument. On attach it reads counts, loads the list,
 * stores the ids the save step returns and opens the newest pending instrument if the screen is
 * idle. Pausing an active screen moves it to stopped, and a refresh then writes the pending ids
 * and returns the state to idle. Pending ids are written again on detach and leave the set only
 * after a successful write. Analytics and screen-open requests go through use cases.
 */
package app.instruments

import analytics.event.TrackingEvent
import analytics.event2.GameEvent
import analytics.events4.AnalyticsEvent
import analytics3.FlowEvent
import analytics9.BackOnInstrumentsEvent
import analytics9.InstrumentScreenEvent
import analytics9.PlayerAction
import analytics9.ScreenItem
import app.analytics.usecase.SendAnalyticsUseCase
import app.audio.PopToScreenUseCase
import app.billing6.UnlockTarget
import app.dialog.DialogModel
import app.error.ErrorReporter
import app.di5.BuyInstrumentUseCase
import app.di5.InstrumentStorage
import app.di5.PrepareInstrumentUseCase
import app.di5.UpdateInstrumentsUseCase
import app.either.Either
import app.exit.retention.RetainedIdsFilter
import app.exit.retention.StarsCountCondition
import app.flow.pipeline.getOrElse
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.map
import app.flow.pipeline.peek
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekFailureSuspending
import app.flow.pipeline.peekSuccess
import app.flow.pipeline.peekSuccessSuspending
import app.flowutil.CategoryList
import app.gamescreen.GameScreenData
import app.gameflow2.GameFailScreenParams
import app.navigation.OpenScreenRequest
import app.navigation2.Screen2
import app.navigation2.ScreenType
import app.preferences.BooleanPreference
import app.providers.HasPremium
import app.rewardedvideo2.RewardedVideoDependencies
import app.screen.data.SongOrInstrumentScreenData
import app.screen.data.WrapperScreenData
import app.screen.data2.BuyInstrumentScreenData
import app.screen.data3.SerializableSongModel
import app.stars2.StarsPresenter
import app.ui.rewardedvideo.BaseRewardedPresenter
import app.ui.rewardedvideo.RewardedVideoView
import app.mvp.ViewBase
import audio.StopAudioOnPreview
import daysbetween.DaysSinceInstallUseCase
import di.factories.InstrumentSoundPlayUseCase
import events.markers.InstrumentUnlockAction
import instrument.model.Instrument
import instrument.model.InstrumentItem
import instrument.model.UnlockCondition
import unlock.ResultBase
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.launch

/**
 * Subclasses supply list loading and the two selection hooks; screenSource tags every screen event
 * the presenter sends.
 */
internal abstract class InstrumentsPresenter<ScreenSourceT : ScreenItem,
        InstrumentItemT : InstrumentItem,
        ViewT : InstrumentsView<InstrumentItemT>>(
    protected val screenSource: ScreenSourceT,
    private val settingsRepository: StarsPresenter,
    private val errorReporter: ErrorReporter,
    private val instrumentsStore: DaysSinceInstallUseCase,
    private val eventDispatcher: OpenScreenRequest,
    private val analyticsTracker: PopToScreenUseCase,
    private val refreshScope: InstrumentSoundPlayUseCase,
    private val instrumentLoader: PrepareInstrumentUseCase,
    private val instrumentRepository: InstrumentStorage,
    private val saveInstrumentsUseCase: RetainedIdsFilter,
    private val selectionUseCase: UpdateInstrumentsUseCase,
    private val accessPolicy: StarsCountCondition,
    private val purchaseHandler: BuyInstrumentUseCase,
    private val stateScope: StopAudioOnPreview,
    private val eventBus: SendAnalyticsUseCase,
    private val connectivityMonitor: HasPremium,
    private val progressState: BooleanPreference,
    dependencies: RewardedVideoDependencies
) : BaseRewardedPresenter<ViewT, UnlockTarget>(
    dependencies, TrackingEvent.Source.INSTRUMENTS, true, RewardedVideoView::class,
    listOf(errorReporter, settingsRepository)
),
    BaseInstrumentsView<ViewT>,
    ViewBase,
    DialogModel,
    RewardedVideoView {

    /**
     * Read from instrumentsStore on each attach; a failed read keeps the previous value, which
     * starts at 0.
     */
    protected var selectedCount: Int = 0
        private set
    /**
     * Stars count from settingsRepository, reloaded on attach, during a selection refresh and,
     * forced, before a stars purchase; a failed load keeps the old value.
     */
    protected var loadedCount: Int = 0
        private set
    /**
     * Searched by id in openPendingInstrument; a pending id with no match here is dropped.
     */
    protected val instruments: MutableList<InstrumentItemT> = mutableListOf()
    /**
     * Pending instrument ids, filled by rewards and by the save step and drained by
     * fetchSelectedIds after a successful write. mutableSetOf keeps insertion order, so last() is
     * the newest id.
     */
    private val selectedIds: MutableSet<Int> = mutableSetOf()
    /**
     * Idle until a pending instrument is opened (Active); Active becomes Stopped on pause, and
     * refreshSelectionIds returns any non-idle state to Idle.
     */
    protected var state: ScreenState =
        ScreenState.IdleState
        private set

    init {
        // The SHOW event is sent at construction, before any view is attached.
        dispatchScreenEvent(PlayerAction.SHOW)
    }

    protected abstract suspend fun fetchInstruments(): Either<Failure, CategoryList<Instrument<*>>>

    protected abstract suspend fun selectInstrumentById(id: Int)

    protected abstract suspend fun handleInstrumentSelected(instrument: InstrumentItemT)

    sealed class ScreenState {
        data class ActiveState(val instrumentId: Int) : ScreenState() {
            override fun toString(): String = "Active(instrumentId=$instrumentId)"
        }

        object IdleState : ScreenState()
        object StoppedState : ScreenState()
    }

    override fun onStart() {
        errorReporter
    }

    override fun onStop() {
        errorReporter
    }

    /**
     * The error message has only its OK button: the screen stays as it is.
     */
    override fun onDialogPositiveClick() {
    }

    override fun onDialogNegativeClick() {
    }

    /**
     * A tap on the unlock overlay, on its background or on the unlocked instrument, closes it.
     */
    override fun showContent() {
        view?.hide()
    }

    override fun showEmptyState() {
        view?.hide()
    }

    override suspend fun onRewardEarned(target: UnlockTarget) {
        // Only instrument targets are expected; any other UnlockTarget makes the cast throw. The
        // id waits in selectedIds until the next open or write.
        val item = target as UnlockTarget.Item.Instrument
        selectedIds.add(item.instrumentId)
    }

    override fun showItem(result: ResultBase, requestCode: Int) {
        if (result is InstrumentUnlockAction) {
            if (result is InstrumentUnlockAction.WithInstrument) {
                // The list is reloaded first, so the unlocked instrument is prepared against fresh
                // data.
                launch {
                    fetchInstruments()
                    processInstrumentAsync(result.instrument)
                }
            }
        } else if (result is GameFailScreenParams) {
            val screenSource: SongOrInstrumentScreenData = result.screenSource
            if (screenSource is SongOrInstrumentScreenData.InstrumentScreenData) {
                val accessType = result.type
                val instrument: Instrument<UnlockCondition.StarsUnlock> = screenSource.instrument
                launch {
                    // The get-more-stars popup's status: 2 after a reward buys the instrument with the
                    // stars, 1 after a purchase reloads and opens it; a cancel (3) does nothing.
                    when (accessType) {
                        2 -> trySelectInstrument(instrument)
                        1 -> restoreInstrument(instrument)
                        else -> Unit
                    }
                }
            }
        } else {
            // Results of any other kind go to the base presenter's handling.
            super.showItem(result, requestCode)
        }
    }

    override fun attachView(view: ViewT) {
        super.attachView(view)
        view.hideLoading()
        this.selectedCount = instrumentsStore.execute().getOrElse(selectedCount)
        launch {
            // Stars load before the list; only when the list loads are its ids saved and a pending
            // instrument opened, otherwise an INSTRUMENTS_FAIL flow event is sent.
            fetchLoadedCount()
            val result = fetchInstruments()
            result.peekSuccessSuspending { list ->
                saveInstruments(list)
                openPendingInstrument()
            }.peekFailure { sendInstrumentsFailure() }
        }
    }

    override fun onPause() {
        // Only an active screen reacts; it is marked stopped at once, so a second pause does
        // nothing, and the pending ids are then written in the background.
        if (state is ScreenState.ActiveState) {
            state =
                ScreenState.StoppedState
            view?.showUnlockingAnimation()
            refreshScope.execute()
            launch {
                refreshSelectionIds()
            }
        }
    }

    override fun onBackPressed() {
        // A back press sends the screen event, the extra back event and then the INSTRUMENTS flow
        // event.
        dispatchScreenEvent(PlayerAction.BACK_BUTTON)
        resetInstrumentsState()
    }

    override fun detachView() {
        view?.hide()
        view?.hideLoading()
        stateScope.execute()
        // Runs outside the presenter's scope so pending ids are still saved after detaching
        androidx.media.a_2.e().launch {
            fetchSelectedIds()
        }
        super.detachView()
    }

    protected open suspend fun refreshSelectionIds(): Either<Failure, Set<Int>> {
        // Nothing is pending while idle, so it succeeds with an empty set without writing.
        // Otherwise it writes pending ids, reloads list and stars, hides loading and goes idle;
        // the write's result is returned, so a failed write still resets the state.
        if (state is ScreenState.IdleState) {
            return Either.Right(emptySet())
        }
        val result = fetchSelectedIds()
        fetchInstruments()
        view?.hideLoading()
        fetchLoadedCount()
        state =
            ScreenState.IdleState
        return result
    }

    protected suspend fun processInstrument(instrument: Instrument<*>) {
        // The refresh runs first, so the screen is idle before the instrument is prepared.
        refreshSelectionIds()
        processInstrumentAsync(instrument)
    }

    protected open fun resetInstrumentsState() {
        // By default back handling only sends the INSTRUMENTS flow event; subclasses may extend
        // it.
        sendInstrumentsEvent()
    }

    protected open suspend fun handleFailure(instrument: Instrument<*>, failure: Failure) {
        // Default failure handling shows the error dialog, whose buttons leave the screen as it
        // is.
        errorReporter.showErrorMessage(failure)
    }

    private fun saveInstruments(list: List<Instrument<*>>) {
        // Ids returned by the save step join the pending set; a failure adds nothing.
        this.saveInstrumentsUseCase.execute(list).peekSuccess { selectedIds.addAll(it) }
    }

    private suspend fun fetchSelectedIds(): Either<Failure, Set<Int>> {
        // A sorted copy is written, so ids added while the write suspends survive the removal.
        // Example: pending {5, 2}, the write gets [2, 5]; if 7 arrives meanwhile, only 2 and 5 are
        // removed and 7 stays. On failure nothing is removed and the ids are written on a later
        // call.
        val sortedSet = selectedIds.toSortedSet()
        val execute2 = selectionUseCase.run(sortedSet)
        return execute2.map {
            selectedIds.removeAll(sortedSet)
            sortedSet
        }
    }

    private suspend fun openPendingInstrument() {
        // One pending instrument is opened per call, and only while idle, so an active or stopped
        // screen never starts a second one.
        if (selectedIds.isNotEmpty()) {
            if (this.state is ScreenState.IdleState) {
                // Example: after ids 3 then 8 were added, 8 is tried first; if no loaded
                // instrument has id 8 it is dropped and 3 waits for the next call.
                val lastId = selectedIds.last()
                val instrument = instruments.firstOrNull { it.id == lastId }
                if (instrument != null) {
                    state =
                        ScreenState.ActiveState(
                            instrument.id
                        )
                    view?.showLoading()
                    handleInstrumentSelected(instrument)
                } else {
                    selectedIds.remove(lastId)
                }
            }
        }
    }

    protected fun dispatchScreenEvent(action: PlayerAction, instrument: Instrument<*>? = null) {
        val screenEvent =
            InstrumentScreenEvent(screenSource, action, null)
        eventBus.execute(screenEvent)
        // Both back actions also send a BackOnInstrumentsEvent, so each back yields two events.
        if (action == PlayerAction.BACK_BUTTON || action == PlayerAction.BACK_NAVIGATION) {
            eventBus.execute(BackOnInstrumentsEvent())
        }
    }

    private suspend fun fetchLoadedCount(forceRefresh: Boolean = false) {
        val result = this.settingsRepository.loadStarsCount(forceRefresh)
        this.loadedCount = result.getOrElse(this.loadedCount)
    }

    protected fun sendInstrumentsEvent(failed: Boolean = false) {
        analyticsTracker.execute(
            if (failed) {
                FlowEvent.INSTRUMENTS_FAIL
            } else {
                FlowEvent.INSTRUMENTS
            }
        )
    }

    private suspend fun trySelectInstrument(instrument: Instrument<*>) {
        // Stars are reloaded with a forced refresh and the list reloaded before the check, so the
        // stars condition is tested against current counts. The instrument must carry a
        // StarsUnlock condition or the cast throws.
        fetchLoadedCount(true)
        fetchInstruments()
        if (accessPolicy.execute(instrument.unlockCondition as UnlockCondition.StarsUnlock).isSuccessTrue()) {
            // The stars purchase runs only when the condition holds; on success the list is
            // reloaded and the instrument prepared, and a failed purchase does nothing more.
            val coroutineStart = purchaseHandler.execute(instrument as Instrument<UnlockCondition.StarsUnlock>)
            coroutineStart.peekSuccessSuspending {
                fetchInstruments()
                processInstrumentAsync(instrument)
            }
        }
    }

    private fun isInstrumentAccessible(instrument: Instrument<*>): Boolean =
        accessPolicy.execute(instrument.unlockCondition as UnlockCondition.StarsUnlock).isSuccessTrue()

    private suspend fun loadInstrumentDetails(instrument: Instrument<*>) {
        // Selection runs only after the storage step succeeds; a failure there is dropped, since
        // this method returns nothing.
        val result = instrumentRepository.execute(instrument.id)
        result.peekSuccessSuspending { selectInstrumentById(instrument.id) }
    }

    protected open suspend fun processInstrumentAsync(instrument: Instrument<*>) {
        view?.showLoading()
        val result = instrumentLoader.execute(instrument)
        // Loading is hidden on success and failure alike, before either branch runs.
        result.peek { view?.hideLoading() }
        val result2 = result.peekSuccessSuspending { loadInstrumentDetails(instrument) }
        // A preparation failure goes to handleFailure, which subclasses may override.
        result2.peekFailureSuspending { failure -> handleFailure(instrument, failure) }
    }

    private fun isConnected(): Boolean = connectivityMonitor.execute().isSuccessTrue()

    private suspend fun restoreInstrument(instrument: Instrument<*>) {
        // Unlike trySelectInstrument, there is no stars check or purchase: the list is reloaded
        // and the instrument prepared directly.
        fetchInstruments()
        processInstrumentAsync(instrument)
    }

    private fun sendInstrumentsFailure() {
        analyticsTracker.execute(FlowEvent.INSTRUMENTS_FAIL)
    }

    protected suspend fun sendRequest(screenType: ScreenType, source: SerializableSongModel) {
        // Wraps the screen type and payload into one Screen2 request.
        this.eventDispatcher.execute(OpenScreenRequest.ScreenRequestInput(Screen2(screenType, source)))
    }

    protected suspend fun sendScreenOpened() {
        val screenData = GameScreenData(GameEvent.INSTRUMENTS)
        // The preference is switched off before the game screen is requested.
        progressState.setEnabled(false)
        sendRequest(
            AnalyticsEvent.Game,
            screenData
        )
    }

    protected fun onInstrumentClicked(instrument: Instrument<UnlockCondition.StarsUnlock>) {
        launch {
            // An instrument that passes the stars check opens the purchase screen; one that fails
            // opens the get-more-stars screen only when isConnected is false, and otherwise the
            // tap does nothing.
            if (isInstrumentAccessible(instrument)) {
                sendRequest(AnalyticsEvent.BuyInstrument, BuyInstrumentScreenData(instrument))
            } else if (!isConnected()) {
                sendRequest(
                    AnalyticsEvent.GetMoreStars,
                    WrapperScreenData(SongOrInstrumentScreenData.InstrumentScreenData(instrument))
                )
            }
        }
    }

    protected fun onBackNavigation() {
        // Same as onBackPressed, but with the BACK_NAVIGATION action.
        dispatchScreenEvent(PlayerAction.BACK_NAVIGATION)
        resetInstrumentsState()
    }
}
