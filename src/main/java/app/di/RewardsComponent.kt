/*
 * Builds the result screen's presenter on demand. The navigator's module() call stores the
 * ScreenProvider, build() returns this same object, and inject() reads the provider's
 * CompleteScreenData before assembling the graph, so module() must come first or inject() throws.
 * The graph is built anew on every inject(). SongRowParts, which SelrovexComponent also uses,
 * supplies the star count and the song split, and a few locals are handed to more than one
 * consumer so those consumers hold the same object.
 */
package app.di

import androidx.fragment.app.FragmentManager
import app.audio.PopToScreenUseCase
import app.completion.CompletionScreen
import app.dailyrewards.CountNotStartedTasksUseCase
import app.dailyrewards.DailyMissionUseCase
import app.dailyrewards.MissionTaskUseCase
import app.dailyrewards.UpdateDailyMissionsUseCase
import app.di5.PrepareInstrumentsUseCase
import app.di5.ResolveInstrumentsUseCase
import app.exit.retention.StarsCountCondition
import app.feature3.CommonUnlockSongRepository
import app.feature4.DailyMissionRepository
import app.feature4.MysteryBoxGiftProvider
import app.feature4.NextSongIdsProvider
import app.gameflow.GameFinishedUseCase
import app.gameflow.PlayedSongsCountUseCase
import app.library.HapticFeedbackUseCase
import app.lorveza.GetAllSongs
import app.lorveza.GetAvailableCategories
import app.lorveza.GetDefaultSongDataBySong
import app.lorveza.GetFirstCategoryInfoBySongId
import app.lorveza.PremiumFeatureList
import app.lorveza.SelectedSongPremiumUseCase
import app.lorveza.UnlockSongUseCase
import app.mvp.ViewPresenterInjector
import app.navigation.ChangeScreenAction
import app.navigation.OpenScreenWithResultAction
import app.navigation2.ScreenProvider
import app.piano.nextsong.NextSongQueue
import app.piano.nextsong.NextSongUseCase
import app.platform.VibrationController
import app.profile.SendPurchaseAnalytics
import app.providers.factories.SoundPlayUseCase
import app.purchase.GetNumberOfLevelsToPlayForGift
import app.screen.data.CompleteScreenData
import app.screens.RewardsFragment
import app.song.usecase.IsSongUnlockedUseCase
import app.song.usecase.SongByIdUseCase
import app.songselect.GetSelectedSongUseCase
import app.songselect.SetSelectedSongUseCase
import app.sound.usecase.PlayAssetSoundUseCase
import app.sound.usecase.StopAssetSoundsUseCase
import app.stars2.StarsPresenter
import audio.assets.CompleteStarsSoundRepository
import dailymission.DailyMissionPresenter
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import popup.completesplit.PopupCheckUseCase

/**
 * The result screen after a finished song (RewardsFragment): its presenter, CompletionScreen, with
 * the song's stars and score, the levels left to the next gift, the total stars and the daily
 * missions button, and the routes it opens (the next song, back to the song list, the
 * save-progress screen). Made by ActivityComponent.dialogBuilder().
 */
internal class RewardsComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : DialogInjector.Builder, DialogInjector {

    /**
     * Null until module() runs, and inject() needs it set.
     */
    private var screenProvider: ScreenProvider? = null

    /**
     * Only the latest provider is kept, and apply returns this builder for chaining.
     */
    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    /**
     * The manager is neither kept nor read; the call only returns this builder so the Builder
     * chain can go on.
     */
    override fun fragmentManager(fragmentManager: FragmentManager) = this

    /**
     * The builder and the injector are one object, so build() creates nothing and the stored
     * provider carries over to inject().
     */
    override fun build(): DialogInjector = this

    override fun inject(fragment: RewardsFragment) {
        // The safe cast folds three cases into one failure: no provider (module() never called), a
        // null screen, or screen data of another type. Each ends in an IllegalStateException with
        // this message rather than a ClassCastException.
        val screenData = checkNotNull(screenProvider?.screen as? CompleteScreenData) { "the result screen needs its CompleteScreenData" }
        // The presenter is built only after the check passed, so CompletionScreen always receives
        // non-null screen data.
        ViewPresenterInjector.injectPresenter(fragment, presenter(screenData))
    }

    /**
     * Each call builds fresh use cases; only what AppComponent and ActivityComponent hand out can
     * be shared with other screens.
     */
    private fun presenter(screenData: CompleteScreenData): CompletionScreen {
        val parts = SongRowParts(app, activity)
        // Read once so StarsCountCondition, CompletionScreen and StarsPresenter get the same
        // star-count object even if the property makes a new one per read.
        val starsCount = parts.starsCount
        // One instance serves both NextSongQueue and the selected-song lookup inside
        // UnlockSongUseCase.
        val songById = SongByIdUseCase(app.songRepository)
        // The same premium-filtered categories instance goes to both NextSongQueue and
        // NextSongUseCase.
        val availableCategories = GetAvailableCategories(app.hasPremium)
        // Passed to GameFinishedUseCase and as CompletionScreen's last argument, so both write the
        // selection through one instance.
        val setSelectedSong = SetSelectedSongUseCase(app.preferences)
        // One instance serves both CompletionScreen and StarsPresenter.
        val haptics = HapticFeedbackUseCase(VibrationController(app.application))
        // Shared by the daily-mission update and the count of not-started tasks.
        val dailyMissionRepository = DailyMissionRepository(app.featureStore)
        // Arguments are positional and follow CompletionScreen's parameter order; swapping two of
        // the same type here would still compile.
        return CompletionScreen(
            SoundPlayUseCase(CompleteStarsSoundRepository(app.assetPathConfig), PlayAssetSoundUseCase(app.soundEffectPlayer)),
            StopAssetSoundsUseCase(app.soundEffectPlayer),
            PopupCheckUseCase(
                GetNumberOfLevelsToPlayForGift(MysteryBoxGiftProvider(app.featureStore)),
                PlayedSongsCountUseCase(GetAllSongs(app.songRepository))
            ),
            NextSongUseCase(
                NextSongQueue(
                    app.songRepository, songById, NextSongIdsProvider(app.featureStore),
                    GetDefaultSongDataBySong(GetFirstCategoryInfoBySongId(app.songRepository)), activity.unlockSongUseCase, availableCategories
                ),
                app.songRepository,
                availableCategories
            ),
            app.hasPremium,
            app.sendAnalytics,
            SendPurchaseAnalytics(app.sendAnalytics),
            PopToScreenUseCase(OpenScreenWithResultAction(activity.screenNavigator)),
            GameFinishedUseCase(
                setSelectedSong,
                app.gameFinishedState,
                ResolveInstrumentsUseCase(PrepareInstrumentsUseCase(app.instrumentRepository), StarsCountCondition(starsCount)),
                ChangeScreenAction(activity.screenNavigator)
            ),
            activity.openScreenRequestAction,
            parts.splitSong,
            UnlockSongUseCase(
                SelectedSongPremiumUseCase(app.hasPremium, GetSelectedSongUseCase(songById, app.preferences)),
                CommonUnlockSongRepository(app.featureStore)
            ),
            haptics,
            ResetResolverAction(app.promoEventsSwitcher),
            ResolveAction(app.promoEventsSwitcher),
            starsCount,
            screenData,
            DailyMissionPresenter(
                DailyMissionUseCase(
                    UpdateDailyMissionsUseCase(dailyMissionRepository, app.taskRepository), app.taskRepository,
                    CountNotStartedTasksUseCase(MissionTaskUseCase(dailyMissionRepository, app.taskRepository))
                ),
                activity.openScreenRequestAction
            ),
            StarsPresenter(starsCount, haptics),
            IsSongUnlockedUseCase(PremiumFeatureList(app.hasPremium)),
            setSelectedSong,
        )
    }
}
