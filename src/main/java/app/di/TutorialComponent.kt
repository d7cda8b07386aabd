/*
 * Injects the tutorial game screen: module stores an optional ScreenProvider, build returns the
 * same instance, and inject fills the fragment's members (game service, reward tracker,
 * orientation listener, error view) and then its presenter. tutorialPresenter builds
 * TutorialGamePresenter inside with(activityComponent), reusing SongRowParts for audio, song
 * preparation and instrument loading, as the song list does. A single TryAgainDialog serves both
 * the fragment's error view delegate and the presenter's ErrorReporter.
 */
package app.di

import analytics.event2.OnboardingEvent
import android.app.Activity
import app.di.providers.GetTutorialSongDataUseCase
import app.di.providers.GetTutorialSongIdUseCase
import app.di.providers.PrepareTutorialSongUseCase
import app.di.providers.SetTutorialFinishedAction
import app.di.providers.TutorialSongFinishedUseCase
import app.di2.AnalyticsTrackerFactory
import app.di2.AppModule
import app.dialogs.ErrorReporter
import app.feature3.PrileNixProvider
import app.feature4.TutorialRepository
import app.feed.IncreaseStarsHolderUseCase
import app.feed.StarsCountUseCase
import app.gameflow.PlayedSongsCountUseCase
import app.gameflow.SongPreparer
import app.gamescreen.TutorialScreenData
import app.gamescreen.usecase.CategoryGameScreenUseCase
import app.gamescreen.usecase.FirstSongGameScreenUseCase
import app.library.HapticClearUseCase
import app.library.HapticFeedbackUseCase
import app.library.HapticTapUseCase
import app.lorveza.GetAllSongs
import app.mvp.ScreenMembersInjector
import app.mvp.ViewPresenterInjector
import app.navigation.OpenScreenRequest
import app.navigation2.ScreenProvider
import app.notification.trigger.Change1DayNotificationAction
import app.platform.VibrationController
import app.preferences2.MaxTileCountUseCase
import app.prilenix.PrileNixUseCase
import app.settings.actions.SetFlagEffect
import app.song.usecase.SongByIdUseCase
import app.song.usecase.SongMp3PathUseCase
import app.tutorial.TutorialGamePresenter
import com.dradario.piano.android.OrientationDetector
import domain.actions.ConfigOfferAction
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import domain.actions.SendPromoEventAction
import factories.LoadMidiFileUseCase
import factories.PlaybackUseCase
import game.dialog.ResultDialogFragment
import game.dialog.ResultDialogFragment_MembersInjector
import inject.presenters.ResetSelectedSong
import ui.TryAgainDialog
import ui.screens.OrientationAwareScreen_MembersInjector

/**
 * The tutorial song (ResultDialogFragment, opened as the Tutorial screen after onboarding or on a
 * launch before the tutorial was played): the game screen with the tutorial's hint labels
 * (TutorialHintView) and TutorialGamePresenter, which plays the tutorial song the config names.
 */
internal class TutorialComponent(
    private val app: AppComponent,
    private val activityComponent: ActivityComponent
) : ReplayInjector.Builder, ReplayInjector {
    /**
     * May stay null: unlike the other components, inject falls back to a default screen instead of
     * failing.
     */
    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): ReplayInjector = this

    override fun inject(fragment: ResultDialogFragment) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so inject
        // has to run after attachment.
        val activity = fragment.requireActivity()
        // A missing provider, a null screen or a screen of another type all give
        // TutorialScreenData(OnboardingEvent.LAUNCH); for example, inject without module yields
        // the LAUNCH data.
        val screenData = screenProvider?.screen as? TutorialScreenData ?: TutorialScreenData(OnboardingEvent.LAUNCH)
        // The same instance goes to the fragment's error view delegate and to ErrorReporter in the
        // presenter.
        val errorView = TryAgainDialog(activity)
        ScreenMembersInjector.injectService(fragment, activityComponent.game)
        // The factory receives a lambda that returns this activity rather than the activity
        // itself.
        ScreenMembersInjector.injectRewardTracker(fragment, AnalyticsTrackerFactory(AppModule()) { activity }.get())
        OrientationAwareScreen_MembersInjector.injectCommonOrientationListener(fragment, OrientationDetector(activity))
        ResultDialogFragment_MembersInjector.injectGameDialogErrorViewDelegate(fragment, errorView)
        ViewPresenterInjector.injectPresenter(fragment, tutorialPresenter(activity, screenData, errorView))
    }

    /**
     * Inside with(activityComponent), screenNavigator and playSongUseCase are the activity's
     * members, and `this` is the ActivityComponent passed to SongRowParts.
     */
    private fun tutorialPresenter(activity: Activity, screenData: TutorialScreenData, errorView: TryAgainDialog) = with(activityComponent) {
        // Only audioProcessor, prepareSong and loadSelectedInstrument are taken from the row parts
        // here.
        val songRow = SongRowParts(app, this)
        // One controller drives all three haptic use cases.
        val vibration = VibrationController(activity)
        val tutorialRepository = TutorialRepository(app.featureStore)
        val songById = SongByIdUseCase(app.songRepository)
        // starsCount and playedSongsCount are shared by FirstSongGameScreenUseCase and
        // CategoryGameScreenUseCase.
        val starsCount = StarsCountUseCase(app.starsPreferences)
        val playedSongsCount = PlayedSongsCountUseCase(GetAllSongs(app.songRepository))
        // This one ResetResolverAction instance is given both to the presenter and to
        // TutorialSongFinishedUseCase.
        val enablePromos = ResetResolverAction(app.promoEventsSwitcher)
        // SetTutorialFinishedAction is created twice over app.preferences, once inside
        // TutorialSongFinishedUseCase and once directly, and app.gameFinishedState likewise
        // reaches both.
        TutorialGamePresenter(
            screenData,
            songRow.audioProcessor,
            PrepareTutorialSongUseCase(
                GetTutorialSongDataUseCase(tutorialRepository, GetTutorialSongIdUseCase(tutorialRepository), songById),
                SongPreparer(
                    songRow.prepareSong, LoadMidiFileUseCase(app.audioSource), SongMp3PathUseCase(app.audioSource),
                    songRow.loadSelectedInstrument, app.preferences
                )
            ),
            app.sendAnalytics,
            MaxTileCountUseCase(app.preferences),
            OpenScreenRequest(screenNavigator),
            HapticFeedbackUseCase(vibration),
            HapticTapUseCase(vibration),
            HapticClearUseCase(vibration),
            ResolveAction(app.promoEventsSwitcher),
            enablePromos,
            FirstSongGameScreenUseCase(starsCount, playedSongsCount, app.sendAnalytics, app.songRepository),
            PlaybackUseCase(app.bassMusicPlayer),
            PrileNixUseCase(PrileNixProvider(app.featureStore)),
            TutorialSongFinishedUseCase(
                SetTutorialFinishedAction(app.preferences),
                playSongUseCase,
                Change1DayNotificationAction(app.dayNotificationUseCase()),
                CategoryGameScreenUseCase(starsCount, playedSongsCount, app.sendAnalytics),
                ResetSelectedSong(app.preferences),
                enablePromos,
                IncreaseStarsHolderUseCase(app.starsPreferences),
                app.gameFinishedState
            ),
            SetFlagEffect(app.preferences),
            SetTutorialFinishedAction(app.preferences),
            ErrorReporter(errorView),
            SendPromoEventAction(ConfigOfferAction(app.promoEventsChannel)),
            app.gameFinishedState
        )
    }
}
