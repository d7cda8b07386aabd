/*
 * Drives an instrument-picking screen on top of the shared InstrumentsPresenter base, which it
 * mostly configures and then extends. Instruments are loaded as domain objects and mapped into
 * list items. Three pieces of state tie the methods together: the inherited `instruments` list
 * that the view shows, `itemsById` (which maps list ids back to domain instruments), and
 * `unlockedInstrumentIds`. refreshSelectionIds fills the id set, fetchInstruments reads that set
 * and rebuilds the list and the map, and click and start handlers rely on the map. Items are
 * flagged while a reward is displayed or while an instrument is being processed.
 */
package instruments

import app.dailymission.TutorialScreenType
import app.dailyrewards.UpdateDailyMissionsUseCase
import app.di5.BuyInstrumentUseCase
import app.di5.InstrumentSetPreparer
import app.di5.InstrumentStorage
import app.di5.PrepareInstrumentUseCase
import app.di5.SelectableInstrumentsUseCase
import app.di5.UpdateInstrumentsUseCase
import app.stars2.StarsPresenter
import app.error.ErrorReporter
import daysbetween.DaysSinceInstallUseCase
import app.navigation.OpenScreenRequest
import app.navigation.ChangeScreenAction
import app.navigation.ChangeScreenInput
import app.audio.PopToScreenUseCase
import di.factories.InstrumentSoundPlayUseCase
import app.exit.retention.RetainedIdsFilter
import app.exit.retention.StarsCountCondition
import audio.StopAudioOnPreview
import app.analytics.usecase.SendAnalyticsUseCase
import app.providers.HasPremium
import app.rewardedvideo2.RewardedVideoDependencies
import domain.actions.SendPromoEventAction
import instruments2.InstrumentMapper
import app.preferences.BooleanPreference
import instrument.model.Instrument
import instruments.Instrument as InstrumentListItem
import instrument.model.UnlockCondition
import app.flowutil.CategoryList
import app.either.Either
import app.billing6.UnlockTarget
import app.util.replaceAll
import app.flow.pipeline.flatMap
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.map
import app.flow.pipeline.peekSuccess
import analytics.events4.AnalyticsEvent
import analytics9.SelrovexSection
import app.navigation2.Screen
import app.screen.data.DailyMissionScreenData
import app.instruments.InstrumentsPresenter
import screens.ScreenSourceViewModel
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.launch
import usecase.invoke
import usecase.run

/**
 * Nearly every dependency goes to the base constructor; only the promo event action and the mapper
 * are kept as properties here, and four more are held in renamed private fields below.
 */
internal class InstrumentsScreenPresenter(
    screenData: ScreenSourceViewModel,
    allStarsCountPresenterDelegate: StarsPresenter,
    errorPresenterDelegate: ErrorReporter,
    getDaysCountAfterInstall: DaysSinceInstallUseCase,
    pushScreen: OpenScreenRequest,
    popToSelrovex: PopToScreenUseCase,
    playInstrumentUnlockingSoundAsync: InstrumentSoundPlayUseCase,
    prepareInstrumentSoundFonts: PrepareInstrumentUseCase,
    selectInstrument: InstrumentStorage,
    checkInstrumentsUnlockConditionForCommonFlow: RetainedIdsFilter,
    unlockInstruments: UpdateInstrumentsUseCase,
    isEnoughStarsToBuyInstrument: StarsCountCondition,
    buyInstrument: BuyInstrumentUseCase,
    stopSounds: StopAudioOnPreview,
    sendAnalytics: SendAnalyticsUseCase,
    hasPremium: HasPremium,
    rewardedVideoPresenterDependencies: RewardedVideoDependencies,
    getAvailableSortedInstrumentsByIds: InstrumentSetPreparer,
    getSimpleInstrumentsList: SelectableInstrumentsUseCase,
    popToScreenAndPushAsync: ChangeScreenAction,
    isDailyMissionFeatureEnabled: UpdateDailyMissionsUseCase,
    private val sendReadyToPromoEvent: SendPromoEventAction,
    private val fancyInstrumentListItemMapper: InstrumentMapper,
    gameFinishedStateHolder: BooleanPreference
) : InstrumentsPresenter<SelrovexSection, InstrumentListItem, InstrumentListView>(
    screenData.source,
    allStarsCountPresenterDelegate,
    errorPresenterDelegate,
    getDaysCountAfterInstall,
    pushScreen,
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
),
    InstrumentClickListener {

    private val getAvailableSortedInstrumentsUseCase = getAvailableSortedInstrumentsByIds

    private val simpleInstrumentsListUseCase = getSimpleInstrumentsList

    private val screenPusher = popToScreenAndPushAsync

    // Its execute() result is tested with isSuccessTrue, so a failed check counts as disabled.
    private val dailyMissionFeatureFlag = isDailyMissionFeatureEnabled

    // Maps list ids back to domain instruments, since list items carry only ids. It is emptied and
    // refilled on each successful fetch.
    private val itemsById: MutableMap<Int, Instrument<*>> = mutableMapOf()

    // Only grows: ids are added from successful selection refreshes and are never removed in this
    // class.
    private val unlockedInstrumentIds = mutableSetOf<Int>()

    private suspend fun loadInstrumentItems(): Either<Failure, CategoryList<Instrument<*>>> {
        // When the list is empty, as on the first load, the takeIf yields null and the simple list
        // wins. When it shows ids 3 and 7, for example, the sorted use case receives {3, 7}.
        val availableInstrumentsResult = instruments.takeIf { it.isNotEmpty() }?.let { cachedInstruments ->
            val cachedIds = cachedInstruments.mapTo(mutableSetOf()) { it.id }
            getAvailableSortedInstrumentsUseCase.execute(cachedIds)
        }
        // The simple list is always requested; it is only returned when no sorted result exists.
        val simpleInstrumentsResult = simpleInstrumentsListUseCase.run()
        return availableInstrumentsResult ?: simpleInstrumentsResult
    }

    // Does nothing when the id is not shown or the item is not a ToggleableInstrument. Otherwise
    // it replaces the item in place and redraws the whole list.
    private fun updateItemSelection(instrumentId: Int, selected: Boolean) {
        val index = instruments.indexOfFirst { it.id == instrumentId }
        if (index < 0) return
        val item = instruments[index] as? ToggleableInstrument ?: return
        val updatedItem = item.withFlag(selected)

        instruments[index] = updatedItem
        view?.showInstruments(instruments)
    }

    override fun displayReward(target: UnlockTarget) {
        // Expects only instrument targets; any other UnlockTarget fails this cast.
        val instrumentId = (target as UnlockTarget.Item.Instrument).instrumentId
        updateItemSelection(instrumentId, true)
    }

    override fun hideReward(target: UnlockTarget) {
        // Mirrors displayReward, clearing the flag that it set.
        val instrumentId = (target as UnlockTarget.Item.Instrument).instrumentId
        updateItemSelection(instrumentId, false)
    }

    override suspend fun selectInstrumentById(id: Int) {
        // The id is not used. The whole list is reloaded, then the game opens: this list is only
        // shown before a game, so a pick starts it.
        fetchInstruments()
        // Runs whether the fetch succeeded or failed.
        sendScreenOpened()
    }

    // The position must be a valid index into instruments. The action depends on the list item's
    // type, and lookups in itemsById that miss return quietly.
    override fun onItemClick(position: Int) {
        val item = instruments[position]
        val instrumentId = item.id
        when (item) {
            is LockableInstrument -> {
                // Cancels any pending rewarded video before the instrument is processed in a
                // coroutine.
                rewardedVideoDelegate.cancelShow()
                val instrument = itemsById[instrumentId] ?: return
                launch {
                    processInstrumentAsync(instrument)
                }
            }
            is SimpleInstrument -> {
                val target = UnlockTarget.Item.Instrument(instrumentId)
                // Only sets the reward target; no domain lookup is needed for this type.
                rewardedVideoDelegate.setContentReward(target, null)
            }
            is TypedInstrument -> {
                rewardedVideoDelegate.cancelShow()
                val instrument = itemsById[instrumentId] ?: return
                val unlockCondition = instrument.unlockCondition
                // Only stars-based unlock conditions react; items with other conditions ignore the
                // click.
                if (unlockCondition is UnlockCondition.StarsUnlock) {
                    onInstrumentClicked(instrument as Instrument<UnlockCondition.StarsUnlock>)
                }
            }
        }
    }

    override fun onViewAttached() {
        // Fires on every attach, not just the first one.
        sendReadyToPromoEvent.execute()
    }

    override suspend fun handleInstrumentSelected(instrumentId: InstrumentListItem) {
        // Hands the list item to the view unchanged.
        view?.showInstrumentSelected(
            instrument = instrumentId as InstrumentListItem
        )
    }

    override suspend fun processInstrumentAsync(instrument: Instrument<*>) {
        // The item stays flagged while the base processing runs. The reset after it runs only if
        // super returns normally.
        updateItemSelection(instrument.id, true)
        super.processInstrumentAsync(instrument)
        updateItemSelection(instrument.id, false)
    }

    override fun resetInstrumentsState() {
        // Both conditions must hold: the screen source is TROPHY_SONGS and the daily mission check
        // succeeds with true. Otherwise the base reset runs.
        if (screenSource == SelrovexSection.TROPHY_SONGS && dailyMissionFeatureFlag.execute().isSuccessTrue()) {
            val screenData = DailyMissionScreenData(screenSource = TutorialScreenType.INSTRUMENTS_SCREEN)
            val dailyMissionScreen = Screen(
                AnalyticsEvent.DailyMission,
                screenData
            )
            // Returns to the Selrovex screen and pushes the daily mission screen, recording this
            // instruments screen as its source.
            screenPusher(
                ChangeScreenInput(
                    targetScreenType = AnalyticsEvent.Selrovex,
                    newScreen = dailyMissionScreen
                )
            )
        } else {
            super.resetInstrumentsState()
        }
    }

    override fun onBackPressed() {
        onBackNavigation()
    }

    // Returns the base result untouched. Only a success adds its ids to the set, and a failure
    // leaves the set as it was.
    override suspend fun refreshSelectionIds() =
        super.refreshSelectionIds().also { it.peekSuccess(unlockedInstrumentIds::addAll) }

    // A failure in loading or in mapping is returned as is, leaving itemsById, instruments and the
    // view unchanged. Only on success is state replaced, and the domain list, not the mapped one,
    // is returned.
    override suspend fun fetchInstruments(): Either<Failure, CategoryList<Instrument<*>>> =
        loadInstrumentItems().flatMap { itemsList ->
            fancyInstrumentListItemMapper.toInstrumentItems(itemsList, unlockedInstrumentIds).map { fancyItemsList ->
                val mutableItemsById: MutableMap<Int, Instrument<*>> = mutableMapOf()

                // If two items share an id, the later one is kept.
                itemsList.forEach { item ->
                    mutableItemsById[item.id] = item
                }

                // Clearing before putAll removes ids that are no longer in the list.
                this.itemsById.clear()
                this.itemsById.putAll(mutableItemsById)
                instruments.replaceAll(fancyItemsList)
                view?.showInstruments(fancyItemsList)
                itemsList
            }
        }

    override fun onStart() {
        // Only the active state does anything; every other state leaves onStart empty.
        when (val localState = state) {
            is InstrumentsPresenter.ScreenState.ActiveState -> launch {
                view?.showLoading()
                // If the id is missing from itemsById, for example before any fetch has filled it,
                // only the loading indicator shows and hides.
                itemsById[localState.instrumentId]?.also { processInstrument(it) }
                view?.hideLoading()
            }
            else -> {
            }
        }
    }
}
