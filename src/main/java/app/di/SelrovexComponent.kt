/*
 * Builds the song list's presenter when the fragment is injected. fragment() stores the
 * ScreenProvider, build() returns this same object, and inject() reads SelrovexScreenData from it,
 * falling back to an onboarding-flow default when none fits. The presenter is assembled anew on
 * each inject() from a new SongRowParts plus use cases over AppComponent's stores. The fragment's
 * host activity is taken at that moment for the exit dialog and the email resolver, so inject()
 * must run while the fragment is attached.
 */
package app.di

import analytics3.FlowEvent
import app.consent2.ConsentRevokeStep
import app.consent2.ConsentStatusStep
import app.consent3.AppResolver
import app.consent3.SendEmailResolver
import app.dailyrewards.CountNotStartedTasksUseCase
import app.dailyrewards.DailyMissionUseCase
import app.dailyrewards.MissionTaskUseCase
import app.dailyrewards.UpdateDailyMissionsUseCase
import app.feature4.DailyMissionRepository
import app.feature4.ReviewUsTriggerEventsProvider
import app.feed.HasEnoughStarsUseCase
import app.inject.PushScreenUseCase
import app.integration.LocalizedCategoryNames
import app.library.HapticFeedbackUseCase
import app.library.ReviewUsCategoriesUseCase
import app.library.SongCatalogUseCase
import app.mapper.AnalyticsEventMapper
import app.navigation.SendEmailAction
import app.navigation2.ScreenProvider
import app.platform.ExitDialogController
import app.platform.VibrationController
import app.rating.RateAppCondition
import app.rating.ReadAppRatedAction
import app.rating.ReadRatedFlagAction
import app.screen.data.SelrovexScreenData
import app.song.usecase.SongMp3PathUseCase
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

    /**
     * Stays null if fragment() is never called, which inject() tolerates.
     */
    private var screenProvider: ScreenProvider? = null

    /**
     * Only the last provider is kept, and apply returns this builder.
     */
    override fun fragment(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    /**
     * Builder and injector are one object, so the stored provider reaches inject().
     */
    override fun build(): PurchaseInjector = this

    override fun inject(fragment: SelrovexFragment) {
        // Unlike the result screen, no data is required here: a null provider, a null screen or
        // data of another type all yield SelrovexScreenData(FlowEvent.ON_BOARDING).
        val screenData = screenProvider?.screen as? SelrovexScreenData ?: SelrovexScreenData(FlowEvent.ON_BOARDING)
        ViewPresenterInjector.injectPresenter(fragment, presenter(screenData, fragment))
    }

    private fun presenter(screenData: SelrovexScreenData, fragment: SelrovexFragment): SelrovexPresenter {
        // requireActivity() throws IllegalStateException when the fragment isn't attached; the
        // activity goes to ExitDialogController and SendEmailResolver.
        val hostActivity = fragment.requireActivity()
        // Supplies the song-row pieces: audio processor, instrument loading, gate evaluator, song
        // preparation, split, rewarded ad, game start, song content and the star count.
        val parts = SongRowParts(app, activity)
        // One instance feeds both the review eligibility check and the review categories.
        val reviewUsRepository = ReviewUsTriggerEventsProvider(app.featureStore, AnalyticsEventMapper())
        val dailyMissionRepository = DailyMissionRepository(app.featureStore)
        // Read once so StarsPresenter and HasEnoughStarsUseCase share one star-count object.
        val starsCount = parts.starsCount
        // Held in a local so the presenter, PushScreenUseCase and DailyMissionPresenter get the
        // same action reference.
        val openScreenRequestAction = activity.openScreenRequestAction
        // Arguments are positional and follow SelrovexPresenter's parameter order.
        return SelrovexPresenter(
            screenData,
            CategoryIndexMap(),
            parts.audioProcessor,
            SongCatalogUseCase(app.songRepository, LocalizedCategoryNames(app.application)),
            parts.loadSelectedInstrument,
            app.contentSyncChannel,
            parts.gateEvaluator,
            app.hasPremium,
            parts.prepareSong,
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
            parts.splitSong,
            parts.rewardAdvt,
            parts.startGame,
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
            parts.songContent
        )
    }
}
