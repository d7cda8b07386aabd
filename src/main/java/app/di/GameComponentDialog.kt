/*
 * Assembles the game fragment's collaborators in one inject() call. First it sets the game
 * service, reward tracker, orientation listener and error view through the member injectors, then
 * it builds GamePresenter and injects it last. The presenter's graph is built in gamePresenter()
 * inside with(activityComponent), so unqualified names such as screenNavigator, advtManager and
 * unlockSongUseCase resolve against ActivityComponent, while app-wide dependencies are reached
 * through app. Helpers created once at the top of that function are shared across several use
 * cases. The same TryAgainDialog is both the fragment's error view and the presenter's error
 * reporter.
 */
package app.di

import ads.usecase.AdvtLoadUseCase
import ads.usecase.ShowInterstitialUseCase
import app.audio.PopToScreenUseCase
import app.dailyrewards.ProgressTasksUseCase
import app.dailyrewards.UpdateGameTasksProgress
import app.dailyrewards.UpdateTasksStateUseCase
import app.di2.AnalyticsTrackerFactory
import app.di2.AppModule
import app.di5.UnlockInstrumentsUseCase
import app.di5.UnlockSingleInstrumentUseCase
import app.di5.UpdateInstrumentsUseCase
import app.di5.UpdateInstrumentsUseCase2
import app.dialogs.ErrorReporter
import app.feature3.PrileNixProvider
import app.feature4.CompleteValdeRelRepository
import app.feature4.EltaRaFeatureProvider
import app.feature4.GameFailTypeRepository
import app.feature4.GameFeatureRepository
import app.feature4.MysteryBoxGiftProvider
import app.feed.IncreaseStarsHolderUseCase
import app.feed.StarsCountUseCase
import app.gameflow.GameLivesUseCase
import app.gameflow.ImmortalModeUseCase
import app.gameflow.PlayedSongsCountUseCase
import app.gameflow.ReadGameFinishedState
import app.gameflow.SongPreparer
import app.gamescreen.GameScreenData
import app.gamescreen.usecase.CategoryGameScreenUseCase
import app.gamescreen.usecase.FirstSongGameScreenUseCase
import app.gamescreen.usecase.SongsGameScreenUseCase
import app.inject3.FeatureGameFailUseCase
import app.library.HapticClearUseCase
import app.library.HapticFeedbackUseCase
import app.library.HapticTapUseCase
import app.lorveza.GetAllSongs
import app.mapper2.GameFailTypeMapper
import app.mvp.ScreenMembersInjector
import app.mvp.ViewPresenterInjector
import app.navigation.OpenScreenAction
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenWithResultAction
import app.navigation.OpenScreensUseCase
import app.navigation2.ScreenProvider
import app.notification.trigger.Change1DayNotificationAction
import app.onboarding3.LoadPreferencesAction
import app.onboarding3.ShouldShowInterstitialUseCase
import app.platform.VibrationController
import app.prilenix.PrileNixUseCase
import app.presentation.game.GamePresenter
import app.providers.factories.SoundLoadUseCase
import app.purchase.GetNumberOfLevelsToPlayForGift
import app.purchase.GiftAvailabilityUseCase
import app.preferences2.MaxTileCountUseCase
import app.song.usecase.SongByIdUseCase
import app.song.usecase.SongMp3PathUseCase
import app.songselect.GetSelectedSongUseCase
import app.songselect.SelectSongUseCase
import app.sound.usecase.LoadAssetSoundAsyncUseCase
import app.sound.usecase.LoadAssetSoundIfAbsent
import analytics.event2.GameEvent
import android.app.Activity
import audio.assets.CompleteStarsSoundRepository
import com.dradario.piano.android.OrientationDetector
import di.singletons.SessionHolder
import domain.actions.ConfigOfferAction
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import domain.actions.SendPromoEventAction
import eltara.FeatureEltaRaUseCase
import factories.LoadMidiFileUseCase
import factories.PlaybackUseCase
import game.dialog.GameDialogFragment
import game.dialog.GameDialogFragment_MembersInjector
import inject.presenters.ResetSelectedSong
import inject.presenters.SongFinishUseCase
import jalvitor.JalviTorUseCase
import jalvitor.UnlockInstrumentAwardUseCase
import jalvitor.UnlockSongAwardUseCase
import popup.completesplit.ShowCompleteValdeRelUseCase
import ui.TryAgainDialog
import ui.screens.OrientationAwareScreen_MembersInjector

/**
 * The game screen (GameDialogFragment): the activity's libGDX game, the orientation listener, the
 * try-again dialog, the localizer (localization.ResourceLocalizer, made by
 * app.di2.AnalyticsTrackerFactory) and the presenter, GamePresenter (app/presentation/game, on
 * app/game/flow/PlayPresenter), which plays the selected song.
 */
internal class GameComponentDialog(
    private val app: AppComponent,
    private val activityComponent: ActivityComponent
) : HintInjector.Builder, HintInjector {
    /**
     * Optional here: a null provider does not make inject() fail, because the screen lookup below
     * falls back to a default.
     */
    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    /**
     * Returns this object, so the provider given to module() is what inject() reads.
     */
    override fun build(): HintInjector = this

    override fun inject(fragment: GameDialogFragment) {
        // requireActivity() throws when the fragment is detached. This activity then backs the
        // dialog, the tracker factory, the orientation detector and the vibration controller.
        val activity = fragment.requireActivity()
        // Falls back to GameScreenData(GameEvent.INSTRUMENTS) when there is no provider or its
        // screen is another type. For a null provider, ?. gives null, as? keeps null and ?: picks
        // the default. For a screen of a different class, as? gives null and the default is used
        // as well.
        val screenData = screenProvider?.screen as? GameScreenData ?: GameScreenData(GameEvent.INSTRUMENTS)
        // A single dialog instance, injected as the fragment's error view delegate and also
        // wrapped by the presenter's ErrorReporter, so both refer to the same dialog.
        val errorView = TryAgainDialog(activity)
        ScreenMembersInjector.injectService(fragment, activityComponent.game)
        ScreenMembersInjector.injectRewardTracker(fragment, AnalyticsTrackerFactory(AppModule()) { activity }.get())
        OrientationAwareScreen_MembersInjector.injectCommonOrientationListener(fragment, OrientationDetector(activity))
        GameDialogFragment_MembersInjector.injectGameDialogErrorViewDelegate(fragment, errorView)
        // The presenter is built only after the other members are set, and it reuses the errorView
        // created above.
        ViewPresenterInjector.injectPresenter(fragment, gamePresenter(activity, screenData, errorView))
    }

    /**
     * The with block's last expression, the GamePresenter, is the function's result. Inside the
     * block, this is activityComponent, which SongRowParts receives together with app.
     */
    private fun gamePresenter(activity: Activity, screenData: GameScreenData, errorView: TryAgainDialog) = with(activityComponent) {
        // Supplies the audio processor, the song preparation step and the selected-instrument
        // loading that GamePresenter and SongPreparer take from it.
        val songRow = SongRowParts(app, this)
        // One controller shared by the feedback, tap and clear haptic use cases.
        val vibration = VibrationController(activity)
        // The same feature repository feeds GameLivesUseCase and the ImmortalModeUseCase nested
        // inside it.
        val gameFeature = GameFeatureRepository(app.featureStore)
        // Shared by the selected-song lookup and UnlockSongAwardUseCase.
        val songById = SongByIdUseCase(app.songRepository)
        // The stars and played-songs counters are each built once and shared by the first-song,
        // songs and category game-screen use cases. playedSongsCount also feeds
        // GiftAvailabilityUseCase.
        val starsCount = StarsCountUseCase(app.starsPreferences)
        val playedSongsCount = PlayedSongsCountUseCase(GetAllSongs(app.songRepository))
        // Some dependencies appear more than once in the arguments below. taskUpdatedAwardHandler
        // is passed both to UpdateTasksStateUseCase and to ProgressTasksUseCase, and advtManager
        // backs both the ad load and the interstitial show. IncreaseStarsHolderUseCase is built
        // twice over the same starsPreferences. app.gameFinishedState reaches both
        // SongFinishUseCase and the presenter directly.
        GamePresenter(
            screenData,
            songRow.audioProcessor,
            SessionHolder(),
            GameLivesUseCase(
                SelectSongUseCase(GetSelectedSongUseCase(songById, app.preferences), app.preferences),
                SongPreparer(
                    songRow.prepareSong, LoadMidiFileUseCase(app.audioSource), SongMp3PathUseCase(app.audioSource),
                    songRow.loadSelectedInstrument, app.preferences
                ),
                gameFeature,
                ImmortalModeUseCase(gameFeature)
            ),
            ResolveAction(app.promoEventsSwitcher),
            ResetResolverAction(app.promoEventsSwitcher),
            PopToScreenUseCase(OpenScreenWithResultAction(screenNavigator)),
            OpenScreenRequest(screenNavigator),
            OpenScreensUseCase(screenNavigator),
            MaxTileCountUseCase(app.preferences),
            app.sendAnalytics,
            FirstSongGameScreenUseCase(starsCount, playedSongsCount, app.sendAnalytics, app.songRepository),
            SongsGameScreenUseCase(starsCount, playedSongsCount, app.sendAnalytics),
            GiftAvailabilityUseCase(GetNumberOfLevelsToPlayForGift(MysteryBoxGiftProvider(app.featureStore)), playedSongsCount),
            SongFinishUseCase(
                UpdateGameTasksProgress(
                    ProgressTasksUseCase(app.taskRepository, UpdateTasksStateUseCase(app.taskRepository, taskUpdatedAwardHandler), taskUpdatedAwardHandler)
                ),
                app.preferences,
                playSongUseCase,
                Change1DayNotificationAction(app.dayNotificationUseCase()),
                CategoryGameScreenUseCase(starsCount, playedSongsCount, app.sendAnalytics),
                ResetSelectedSong(app.preferences),
                IncreaseStarsHolderUseCase(app.starsPreferences),
                app.gameFinishedState
            ),
            HapticFeedbackUseCase(vibration),
            HapticTapUseCase(vibration),
            HapticClearUseCase(vibration),
            SoundLoadUseCase(
                CompleteStarsSoundRepository(app.assetPathConfig),
                LoadAssetSoundIfAbsent(app.soundEffectPlayer, LoadAssetSoundAsyncUseCase(app.soundEffectPlayer))
            ),
            FeatureGameFailUseCase(GameFailTypeRepository(app.featureStore, GameFailTypeMapper())),
            OpenScreenAction(screenNavigator),
            FeatureEltaRaUseCase(EltaRaFeatureProvider(app.featureStore)),
            PlaybackUseCase(app.bassMusicPlayer),
            PrileNixUseCase(PrileNixProvider(app.featureStore)),
            ErrorReporter(errorView),
            JalviTorUseCase(
                UnlockSongAwardUseCase(songById, unlockSongUseCase, app.songRepository),
                UnlockInstrumentAwardUseCase(
                    UnlockInstrumentsUseCase(app.instrumentRepository),
                    UnlockSingleInstrumentUseCase(UpdateInstrumentsUseCase(UpdateInstrumentsUseCase2(app.instrumentRepository, gameProgressResolver))),
                    app.instrumentRepository
                ),
                IncreaseStarsHolderUseCase(app.starsPreferences)
            ),
            AdvtLoadUseCase(advtManager),
            ShowInterstitialUseCase(advtManager),
            ShouldShowInterstitialUseCase(app.loadInterstitialUseCase, app.hasPremium, LoadPreferencesAction(app.preferences)),
            app.hasPremium,
            SendPromoEventAction(ConfigOfferAction(app.promoEventsChannel)),
            ShowCompleteValdeRelUseCase(ReadGameFinishedState(app.preferences), CompleteValdeRelRepository(app.featureStore, OnBoardingComponent.DEFAULT_SKU), app.hasPremium),
            app.gameFinishedState,
        )
    }
}
