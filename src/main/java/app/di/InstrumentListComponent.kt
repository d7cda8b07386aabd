/*
 * Builds the presenters of the three instrument screens. InstrumentScreenParts creates, per call,
 * one set of use cases shared within that set, and each component takes what its presenter needs
 * from it. Each component is its own builder: module() stores the ScreenProvider, build() returns
 * the same object, and inject() reads the stored screen, builds a fresh InstrumentScreenParts from
 * the fragment and hands the presenter to the fragment. The list and all-instruments components
 * fall back to a default screen when none was given. The preview component needs module() called
 * with a BuyInstrumentScreenData first.
 */
package app.di

import app.audio.PopToScreenUseCase
import app.consent3.AppResolver
import app.dailyrewards.UpdateDailyMissionsUseCase
import analytics9.DrawerItem
import androidx.fragment.app.Fragment
import app.di5.BuyInstrumentUseCase
import app.di5.DownloadInstrumentUseCase
import app.di5.FilterAvailableInstruments
import app.di5.GetInstrumentByIdUseCase
import app.di5.GetSelectedInstrumentId
import app.di5.InstrumentSetPreparer
import app.di5.InstrumentStorage
import app.di5.LoadSelectedInstrument
import app.di5.PrepareInstrumentUseCase
import app.di5.PrepareInstrumentsUseCase
import app.di5.PremiumInstrumentsUseCase
import app.di5.SelectableInstrumentsUseCase
import app.di5.StarsCountMapper
import app.di5.UnlockInstrumentsUseCase
import app.di5.UnlockSingleInstrumentUseCase
import app.di5.UpdateInstrumentsUseCase
import app.di5.UpdateInstrumentsUseCase2
import app.error.ErrorReporter
import app.exit.retention.DaysSinceInstallCondition
import app.exit.retention.RetainedIdsFilter
import app.exit.retention.StarsCountCondition
import app.feature4.DailyMissionRepository
import app.feed.IncreaseStarsHolderUseCase
import app.feed.IncreaseStarsUseCase
import app.feed.StarsCountUseCase
import app.instrument.audio.PreviewAudioPlayer
import app.instrument.picker.InstrumentPickerPresenter
import app.instruments.ui.InstrumentsFragment
import app.library.HapticFeedbackUseCase
import app.mvp.ViewPresenterInjector
import app.navigation.ChangeScreenAction
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenWithResultAction
import app.navigation.ReturnResultAction
import app.navigation2.ScreenProvider
import app.platform.VibrationController
import app.screen.data2.BuyInstrumentScreenData
import app.sound.usecase.PlayAssetSoundUseCase
import app.sound.usecase.StopAllSoundsUseCase
import app.sound.usecase.StopAssetSoundsUseCase
import app.stars2.StarsPresenter
import app.ui.preview.InstrumentPreviewFragment
import audio.StopAudioOnPreview
import audio.assets.InstrumentUnlockingSoundRepository
import com.dradario.piano.ui.instruments.base.InstrumentMembersInjector
import daysbetween.DaysBetweenTimesUseCase
import daysbetween.DaysSinceInstallUseCase
import daysbetween.DaysSinceTimeUseCase
import di.factories.InstrumentPreviewUseCase
import di.factories.InstrumentSoundPlayUseCase
import domain.actions.ConfigOfferAction
import domain.actions.SendPromoEventAction
import instruments.InstrumentsScreenPresenter
import instruments2.InstrumentMapper
import screens.InstrumentsScreen
import screens.ScreenSourceViewModel
import screens2.InstrumentPreviewPresenter
import ui.MessageDialog
import ui.instruments.InstrumentListFragment

/**
 * What both instrument screens' presenters need (stars, unlocking, buying, sound fonts, sounds),
 * built alike for the pre-game picker and the all-instruments screen.
 */
internal class InstrumentScreenParts(app: AppComponent, activity: ActivityComponent, fragment: Fragment) {
    /**
     * One StarsCountUseCase instance is read by both starsPresenter and starsCountCondition, so
     * both see the same stars source.
     */
    val starsCount = StarsCountUseCase(app.starsPreferences)
    val starsPresenter = StarsPresenter(starsCount, HapticFeedbackUseCase(VibrationController(app.application)))
    /**
     * Depends on app.hasPremium. Reused by InstrumentSetPreparer, SelectableInstrumentsUseCase and
     * PremiumInstrumentsUseCase, so all three filter by the same rule.
     */
    val filterAvailableInstruments = FilterAvailableInstruments(app.hasPremium)
    /**
     * The same instance is given to the presenters and, through UnlockSingleInstrumentUseCase, to
     * buyInstrument. Instrument updates from buying and from the screens therefore go through one
     * object.
     */
    val updateInstruments = UpdateInstrumentsUseCase(UpdateInstrumentsUseCase2(app.instrumentRepository, activity.gameProgressResolver))
    /**
     * Shared by retainedIdsFilter (through DaysSinceInstallCondition) and passed to the presenters
     * directly.
     */
    val daysSinceInstall = DaysSinceInstallUseCase(AppResolver(app.application), DaysSinceTimeUseCase(DaysBetweenTimesUseCase()))
    /**
     * pushScreen and popToSelrovex both act on the activity's screenNavigator, so they affect the
     * same back stack.
     */
    val pushScreen = OpenScreenRequest(activity.screenNavigator)
    val popToSelrovex = PopToScreenUseCase(OpenScreenWithResultAction(activity.screenNavigator))
    /**
     * The factory gets lambdas for the repository and the player, and get() is called at once. The
     * unlocking sound use case is therefore built when the parts are built, not when it is first
     * used.
     */
    val unlockingSound = di.factories.InstrumentSoundPlayUseCaseFactory({ InstrumentUnlockingSoundRepository(app.assetPathConfig) }, { PlayAssetSoundUseCase(app.soundEffectPlayer) }).get()
    val prepareSoundFonts = PrepareInstrumentUseCase(app.audioSource, app.songFileStore, app.instrumentRepository, GetInstrumentByIdUseCase(app.instrumentRepository))
    /**
     * Reads and writes app.preferences, which GetSelectedInstrumentId in the presenters also
     * reads.
     */
    val instrumentStorage = InstrumentStorage(app.preferences)
    /**
     * Combines the days-since-install condition with app.preferences. It is built per parts
     * instance, but its state lives in preferences.
     */
    val retainedIdsFilter = RetainedIdsFilter(DaysSinceInstallCondition(daysSinceInstall), app.preferences)
    val starsCountCondition = StarsCountCondition(starsCount)
    /**
     * Composed from a stars mapper, a single-instrument unlock over updateInstruments, and a stars
     * change over app.starsPreferences. InstrumentPreviewComponent uses only this field.
     */
    val buyInstrument = BuyInstrumentUseCase(
        StarsCountMapper(), UnlockSingleInstrumentUseCase(updateInstruments), IncreaseStarsUseCase(IncreaseStarsHolderUseCase(app.starsPreferences))
    )
    /**
     * requireActivity() throws if the fragment is not attached. Every val here is built at
     * construction, so any InstrumentScreenParts must be created while the fragment is attached,
     * even one that only reads buyInstrument.
     */
    val previewPlayer = PreviewAudioPlayer(fragment.requireActivity(), app.audioSource, app.songFileStore, app.assetPathConfig)
    /**
     * Wraps the same previewPlayer instance that InstrumentsComponent hands to
     * InstrumentPreviewUseCase, so stopping sounds also stops a playing preview.
     */
    val stopSounds = StopAudioOnPreview(StopAllSoundsUseCase(StopAssetSoundsUseCase(app.soundEffectPlayer), app.bassMusicPlayer), previewPlayer)
}

/**
 * The pre-game instrument picker (InstrumentListFragment): its presenter with the instruments of
 * app.instrumentRepository, the stars to buy them, the rewarded unlock and the start of the game,
 * and the fragment's error dialog. Made by ActivityComponent.getGateBuilder().
 */
internal class InstrumentListComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : MissionInjector.Builder, MissionInjector {

    /**
     * Stays null until module() is called.
     */
    private var screenProvider: ScreenProvider? = null

    /**
     * Returns this, so build() and inject() run on the object whose provider was just set.
     */
    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): MissionInjector = this

    override fun inject(fragment: InstrumentListFragment) {
        // The safe cast plus the fallback means a missing provider, or a screen of another type,
        // yields ScreenSourceViewModel(null) instead of an exception.
        val screenData = screenProvider?.screen as? ScreenSourceViewModel ?: ScreenSourceViewModel(null)
        // A new InstrumentScreenParts is created on every inject, so no use case instance is
        // shared between two injected fragments.
        ViewPresenterInjector.injectPresenter(fragment, presenter(screenData, InstrumentScreenParts(app, activity, fragment)))
        // The error dialog is bound to the fragment's current activity.
        InstrumentMembersInjector.injectTracker(fragment, MessageDialog(fragment.requireActivity()))
    }

    /**
     * with(parts) brings the parts' fields into scope. The arguments are positional, so their
     * order must match the InstrumentsScreenPresenter constructor.
     */
    private fun presenter(screenData: ScreenSourceViewModel, parts: InstrumentScreenParts) = with(parts) {
        InstrumentsScreenPresenter(
            screenData,
            starsPresenter,
            ErrorReporter(),
            daysSinceInstall,
            pushScreen,
            popToSelrovex,
            unlockingSound,
            prepareSoundFonts,
            instrumentStorage,
            retainedIdsFilter,
            updateInstruments,
            starsCountCondition,
            buyInstrument,
            stopSounds,
            app.sendAnalytics,
            app.hasPremium,
            activity.rewardedVideoDependencies,
            InstrumentSetPreparer(app.instrumentRepository, filterAvailableInstruments),
            SelectableInstrumentsUseCase(
                LoadSelectedInstrument(GetSelectedInstrumentId(app.preferences), UnlockInstrumentsUseCase(app.instrumentRepository)),
                app.instrumentRepository, PrepareInstrumentsUseCase(app.instrumentRepository), filterAvailableInstruments, app.hasPremium
            ),
            ChangeScreenAction(activity.screenNavigator),
            UpdateDailyMissionsUseCase(DailyMissionRepository(app.featureStore), app.taskRepository),
            SendPromoEventAction(ConfigOfferAction(app.promoEventsChannel)),
            InstrumentMapper(),
            app.gameFinishedState
        )
    }
}

/**
 * The all-instruments screen of the drawer (InstrumentsFragment): its picker presenter over every
 * available instrument, with previews, unlocking by stars or a rewarded video and the paywall, and
 * the fragment's error dialog. Made by ActivityComponent.levelInjectorBuilder().
 */
internal class InstrumentsComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : LevelInjector.Builder, LevelInjector {

    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): LevelInjector = this

    override fun inject(fragment: InstrumentsFragment) {
        // Without a matching screen, this falls back to an InstrumentsScreen opened from
        // DrawerItem.DRAWER_MENU.
        val screenData = screenProvider?.screen as? InstrumentsScreen ?: InstrumentsScreen(DrawerItem.DRAWER_MENU)
        val presenter = with(InstrumentScreenParts(app, activity, fragment)) {
            // Gets the same parts instance for previewPlayer (inside InstrumentPreviewUseCase) and
            // stopSounds, so previews and stopping act on one player.
            InstrumentPickerPresenter(
                screenData,
                InstrumentPreviewUseCase(previewPlayer),
                stopSounds,
                PremiumInstrumentsUseCase(app.instrumentRepository, filterAvailableInstruments),
                GetSelectedInstrumentId(app.preferences),
                instrumentStorage,
                retainedIdsFilter,
                updateInstruments,
                starsCountCondition,
                buyInstrument,
                DownloadInstrumentUseCase(app.audioSource, app.instrumentRepository, app.songFileStore),
                starsPresenter,
                ErrorReporter(),
                daysSinceInstall,
                unlockingSound,
                prepareSoundFonts,
                pushScreen,
                popToSelrovex,
                app.sendAnalytics,
                app.hasPremium,
                activity.rewardedVideoDependencies,
                app.gameFinishedState
            )
        }
        // The presenter is set before the tracker. Both use the same fragment and this single
        // parts instance.
        ViewPresenterInjector.injectPresenter(fragment, presenter)
        InstrumentMembersInjector.injectTracker(fragment, MessageDialog(fragment.requireActivity()))
    }
}

/**
 * The buy-with-stars preview of an instrument (InstrumentPreviewFragment), opened by both instrument
 * screens: its presenter spends the stars, unlocks the instrument and returns it to the screen that
 * asked. Made by ActivityComponent.getLibraryBuilder().
 */
internal class InstrumentPreviewComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : LibraryInjector.Builder, LibraryInjector {

    /**
     * Stays null until module(). inject() needs it set, because the screen is cast without a
     * fallback.
     */
    private var screenProvider: ScreenProvider? = null

    /**
     * Returns this, so the injector and the builder share this one provider field.
     */
    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): LibraryInjector = this

    override fun inject(fragment: InstrumentPreviewFragment) {
        // The non-null cast throws if the provider is missing or the screen is not a
        // BuyInstrumentScreenData. The new StarsCountMapper is a separate instance from the one
        // inside buyInstrument.
        fragment.presenter = InstrumentPreviewPresenter(
            screenProvider?.screen as BuyInstrumentScreenData, StarsCountMapper(), InstrumentScreenParts(app, activity, fragment).buyInstrument,
            ReturnResultAction(activity.screenNavigator), app.sendAnalytics
        )
    }
}
