package app.di

import ads.usecase.RewardAdvtUseCase
import analytics3.FlowEvent
import app.consent2.ConsentRevokeStep
import app.consent2.ConsentStatusStep
import app.consent3.AppResolver
import app.consent3.SendEmailResolver
import app.content.ResourceFileRepository
import app.content.AssetPathConfig
import app.consent.ConsentCheckUseCase
import app.dailyrewards.CountNotStartedTasksUseCase
import app.dailyrewards.DailyMissionUseCase
import app.dailyrewards.MissionTaskUseCase
import app.dailyrewards.UpdateDailyMissionsUseCase
import app.di5.GetInstrumentByIdUseCase
import app.di5.GetSelectedInstrumentId
import app.di5.LoadSelectedInstrument
import app.di5.LoadSelectedInstrumentUseCase
import app.di5.UnlockInstrumentsUseCase
import app.feature3.CommonUnlockSongRepository
import app.feature4.DailyMissionRepository
import app.feature4.ReviewUsTriggerEventsProvider
import app.feature4.SelrovexRepository
import app.feature4.SplitScreenRepository
import app.feed.HasEnoughStarsUseCase
import app.feed.IncreaseStarsHolderUseCase
import app.feed.IncreaseStarsUseCase
import app.feed.StarsCountUseCase
import app.game.screens.DefaultSessionHolder
import app.gameflow.StartGameInteractor
import app.gate.GateEvaluator
import app.gate.ShouldShowCheck
import app.inject.PushScreenUseCase
import app.instrument.audio.SoundFontInstrument
import app.instrument.audio.SoundFontCache
import app.integration.LocalizedCategoryNames
import app.library.HapticFeedbackUseCase
import app.library.PlaySongUseCase
import app.library.ReviewUsCategoriesUseCase
import app.library.SongCatalogUseCase
import app.lorveza.GameProgressUseCase
import app.lorveza.GetAllSongs
import app.lorveza.OnBoardingEventSink
import app.lorveza.SongContentUseCase
import app.lorveza.SongFavoriteUseCase
import app.mapper.AnalyticsEventMapper
import app.mapper2.SplitScreenTypeMapper
import app.mapper3.LockTypeMapper
import app.navigation.SendEmailAction
import app.navigation2.ScreenProvider
import app.platform.ExitDialogController
import app.platform.VibrationController
import app.rating.RateAppCondition
import app.rating.ReadAppRatedAction
import app.rating.ReadRatedFlagAction
import app.screen.data.SelrovexScreenData
import app.song.usecase.PrepareSongUseCase
import app.song.usecase.SongByIdUseCase
import app.song.usecase.SongMidiStore
import app.song.usecase.SongMp3PathUseCase
import app.song.usecase.SongMp3Store
import app.song.usecase.UnlockSongUseCase
import app.songselect.SetSelectedSongUseCase
import app.splitscreen2.SplitScreenUseCase
import app.splitscreen2.SplitSongUseCase
import app.stars2.StarsPresenter
import app.tabs.CategoryIndexMap
import app.tabs.SelrovexPresenter
import dailymission.DailyMissionPresenter
import domain.actions.ConfigOfferAction
import domain.actions.SendPromoEventAction
import factories.LoadMidiFileUseCase
import factories.PlaybackUseCase
import offer.lightning.OfferEligibilityUseCase
import offer.lightning.OfferTimeLeftUseCase
import review.eligibility.ReviewEligibilityChecker
import app.mvp.ViewPresenterInjector
import ui.selrovex.SelrovexFragment

/**
 * The song list (SelrovexFragment): its presenter with the song catalog and its category tabs, the
 * preview playback, the toolbar's stars and daily missions, the drawer menu and the routes its
 * rows and buttons open. Made by ActivityComponent.selrovexComponentBuilder().
 */
internal class SelrovexComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : PurchaseInjector.Builder, PurchaseInjector {

    private var screenProvider: ScreenProvider? = null

    override fun fragment(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): PurchaseInjector = this

    override fun inject(fragment: SelrovexFragment) {
        val screenData = screenProvider?.screen as? SelrovexScreenData ?: SelrovexScreenData(FlowEvent.ON_BOARDING)
        ViewPresenterInjector.injectPresenter(fragment, presenter(screenData, fragment))
    }

    private fun presenter(screenData: SelrovexScreenData, fragment: SelrovexFragment): SelrovexPresenter {
        val hostActivity = fragment.requireActivity()
        val audioProcessor = SoundFontInstrument(app.bassAudio as SoundFontCache, app.audioSource)
        val filesRepository = ResourceFileRepository(
            app.application.filesDir.path, AssetPathConfig(), ConsentCheckUseCase(app.preferences, app.consentManager)
        )
        val selrovexRepository = SelrovexRepository(app.featureStore, LockTypeMapper())
        val reviewUsRepository = ReviewUsTriggerEventsProvider(app.featureStore, AnalyticsEventMapper())
        val dailyMissionRepository = DailyMissionRepository(app.featureStore)
        val starsCount = StarsCountUseCase(app.starsPreferences)
        val openScreenRequestAction = activity.openScreenRequestAction
        return SelrovexPresenter(
            screenData,
            CategoryIndexMap(),
            audioProcessor,
            SongCatalogUseCase(app.songRepository, LocalizedCategoryNames(app.application)),
            LoadSelectedInstrumentUseCase(
                LoadSelectedInstrument(GetSelectedInstrumentId(app.preferences), UnlockInstrumentsUseCase(app.instrumentRepository)),
                GetInstrumentByIdUseCase(app.instrumentRepository),
                audioProcessor
            ),
            app.contentSyncChannel,
            GateEvaluator(
                UnlockSongUseCase(selrovexRepository, CommonUnlockSongRepository(app.featureStore), app.hasPremium),
                ShouldShowCheck(selrovexRepository)
            ),
            app.hasPremium,
            PrepareSongUseCase(
                SongMp3Store(app.audioSource, app.songRepository, filesRepository),
                SongMidiStore(app.audioSource, app.songRepository, filesRepository)
            ),
            LoadMidiFileUseCase(app.audioSource),
            SongMp3PathUseCase(app.audioSource),
            PlaybackUseCase(app.bassMusicPlayer),
            app.sendAnalytics,
            OfferEligibilityUseCase(app.preferences, app.hasPremium),
            OfferTimeLeftUseCase(app.preferences),
            SendPromoEventAction(ConfigOfferAction(app.promoEventsChannel)),
            ReviewEligibilityChecker(app.preferences, ReadAppRatedAction(app.preferences), reviewUsRepository),
            ReviewUsCategoriesUseCase(app.hasPremium, reviewUsRepository, ConsentStatusStep(app.consentManager)),
            openScreenRequestAction,
            SplitSongUseCase(SplitScreenUseCase(SplitScreenRepository(SplitScreenTypeMapper(), app.featureStore)), openScreenRequestAction),
            RewardAdvtUseCase(activity.advtManager, app.sendAnalytics, DefaultSessionHolder()),
            StartGameInteractor(SetSelectedSongUseCase(app.preferences), openScreenRequestAction, app.gameFinishedState),
            ExitDialogController(hostActivity, app.featureStore, app.analyst, app.lanviTec),
            RateAppCondition(ReadRatedFlagAction(app.preferences)),
            PushScreenUseCase(openScreenRequestAction),
            StarsPresenter(starsCount, HapticFeedbackUseCase(VibrationController(app.application))),
            DailyMissionPresenter(
                DailyMissionUseCase(
                    UpdateDailyMissionsUseCase(dailyMissionRepository, app.taskRepository), app.taskRepository,
                    CountNotStartedTasksUseCase(MissionTaskUseCase(dailyMissionRepository, app.taskRepository))
                ),
                openScreenRequestAction
            ),
            ConsentRevokeStep(app.consentManager),
            app.promoShownChannel,
            SendEmailAction(SendEmailResolver(hostActivity), AppResolver(app.application)),
            HasEnoughStarsUseCase(starsCount),
            SongContentUseCase(
                OnBoardingEventSink(),
                SongFavoriteUseCase(
                    PlaySongUseCase(
                        app.songRepository, SongByIdUseCase(app.songRepository), activity.gameProgressResolver,
                        GameProgressUseCase(starsCount, app.sendAnalytics, GetAllSongs(app.songRepository))
                    )
                ),
                IncreaseStarsUseCase(IncreaseStarsHolderUseCase(app.starsPreferences))
            )
        )
    }
}
