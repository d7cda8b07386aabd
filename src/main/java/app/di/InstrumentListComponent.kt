package app.di

import app.audio.PopToScreenUseCase
import app.consent3.AppResolver
import app.dailyrewards.UpdateDailyMissionsUseCase
import app.di5.BuyInstrumentUseCase
import app.di5.FilterAvailableInstruments
import app.di5.GetInstrumentByIdUseCase
import app.di5.GetSelectedInstrumentId
import app.di5.InstrumentSetPreparer
import app.di5.InstrumentStorage
import app.di5.LoadSelectedInstrument
import app.di5.PrepareInstrumentUseCase
import app.di5.PrepareInstrumentsUseCase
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
import app.library.HapticFeedbackUseCase
import app.mvp.ViewPresenterInjector
import app.navigation.ChangeScreenAction
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenWithResultAction
import app.navigation2.ScreenProvider
import app.platform.VibrationController
import app.sound.usecase.PlayAssetSoundUseCase
import app.sound.usecase.StopAllSoundsUseCase
import app.sound.usecase.StopAssetSoundsUseCase
import app.stars2.StarsPresenter
import audio.StopAudioOnPreview
import audio.assets.InstrumentUnlockingSoundRepository
import com.dradario.piano.ui.instruments.base.InstrumentMembersInjector
import daysbetween.DaysBetweenTimesUseCase
import daysbetween.DaysSinceInstallUseCase
import daysbetween.DaysSinceTimeUseCase
import di.factories.InstrumentSoundPlayUseCase
import domain.actions.ConfigOfferAction
import domain.actions.SendPromoEventAction
import instruments.InstrumentsScreenPresenter
import instruments2.InstrumentMapper
import screens.ScreenSourceViewModel
import ui.MessageDialog
import ui.instruments.InstrumentListFragment

/**
 * The pre-game instrument picker (InstrumentListFragment): its presenter with the instruments of
 * app.instrumentRepository, the stars to buy them, the rewarded unlock and the start of the game,
 * and the fragment's error dialog. Made by ActivityComponent.getGateBuilder().
 */
internal class InstrumentListComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : MissionInjector.Builder, MissionInjector {

    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): MissionInjector = this

    override fun inject(fragment: InstrumentListFragment) {
        val screenData = screenProvider?.screen as? ScreenSourceViewModel ?: ScreenSourceViewModel(null)
        ViewPresenterInjector.injectPresenter(fragment, presenter(screenData, fragment))
        InstrumentMembersInjector.injectTracker(fragment, MessageDialog(fragment.requireActivity()))
    }

    private fun presenter(screenData: ScreenSourceViewModel, fragment: InstrumentListFragment) = with(activity) {
        val starsCount = StarsCountUseCase(app.starsPreferences)
        val filterAvailableInstruments = FilterAvailableInstruments(app.hasPremium)
        val updateInstruments = UpdateInstrumentsUseCase(UpdateInstrumentsUseCase2(app.instrumentRepository, gameProgressResolver))
        val daysSinceInstall = DaysSinceInstallUseCase(AppResolver(app.application), DaysSinceTimeUseCase(DaysBetweenTimesUseCase()))
        InstrumentsScreenPresenter(
            screenData,
            StarsPresenter(starsCount, HapticFeedbackUseCase(VibrationController(app.application))),
            ErrorReporter(),
            daysSinceInstall,
            OpenScreenRequest(screenNavigator),
            PopToScreenUseCase(OpenScreenWithResultAction(screenNavigator)),
            InstrumentSoundPlayUseCase(InstrumentUnlockingSoundRepository(app.assetPathConfig), PlayAssetSoundUseCase(app.soundEffectPlayer)),
            PrepareInstrumentUseCase(app.audioSource, app.songFileStore, app.instrumentRepository, GetInstrumentByIdUseCase(app.instrumentRepository)),
            InstrumentStorage(app.preferences),
            RetainedIdsFilter(DaysSinceInstallCondition(daysSinceInstall), app.preferences),
            updateInstruments,
            StarsCountCondition(starsCount),
            BuyInstrumentUseCase(
                StarsCountMapper(), UnlockSingleInstrumentUseCase(updateInstruments), IncreaseStarsUseCase(IncreaseStarsHolderUseCase(app.starsPreferences))
            ),
            StopAudioOnPreview(
                StopAllSoundsUseCase(StopAssetSoundsUseCase(app.soundEffectPlayer), app.bassMusicPlayer),
                PreviewAudioPlayer(fragment.requireActivity(), app.audioSource, app.songFileStore, app.assetPathConfig)
            ),
            app.sendAnalytics,
            app.hasPremium,
            rewardedVideoDependencies,
            InstrumentSetPreparer(app.instrumentRepository, filterAvailableInstruments),
            SelectableInstrumentsUseCase(
                LoadSelectedInstrument(GetSelectedInstrumentId(app.preferences), UnlockInstrumentsUseCase(app.instrumentRepository)),
                app.instrumentRepository, PrepareInstrumentsUseCase(app.instrumentRepository), filterAvailableInstruments, app.hasPremium
            ),
            ChangeScreenAction(screenNavigator),
            UpdateDailyMissionsUseCase(DailyMissionRepository(app.featureStore), app.taskRepository),
            SendPromoEventAction(ConfigOfferAction(app.promoEventsChannel)),
            InstrumentMapper(),
            app.gameFinishedState
        )
    }
}
