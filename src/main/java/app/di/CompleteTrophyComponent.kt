/*
 * Builds the trophy screen's presenter in a single inject() call from AppComponent and
 * ActivityComponent dependencies, after module() has stored the screen provider. The song to show
 * comes through JalteTecInteractor, which receives both the JalteTec repository and a
 * GetNextPlayableSong built on NextSongQueue. Starting play goes through GameFirstLaunchUseCase.
 * One selected-song setter and one default-data resolver are shared by the launch and purchase
 * paths.
 */
package app.di

import app.completion.PlaybackPresenter
import app.feature4.FirstGameInstrumentScreenRepository
import app.feature4.JalteTecRepository
import app.feature4.NextSongIdsProvider
import app.firstgame.FirstGameUseCase
import app.gameflow.GameFirstLaunchUseCase
import app.gameflow.PurchaseSongUseCase
import app.lorveza.GetAvailableCategories
import app.lorveza.GetDefaultSongDataBySong
import app.lorveza.GetFirstCategoryInfoBySongId
import app.lorveza.GetNextPlayableSong
import app.lorveza.PremiumFeatureList
import app.navigation.OpenScreenAction
import app.navigation.OpenScreensCommand
import app.navigation2.ScreenProvider
import app.piano.nextsong.NextSongQueue
import app.screen.data.CompleteTrophyScreenData
import app.screens.SongPreviewFragment
import app.song.usecase.SongByIdUseCase
import app.songselect.SetSelectedSongUseCase
import jaltetec.JalteTecInteractor

/**
 * The trophy screen after the tutorial song (app.screens.SongPreviewFragment, CompleteTrophy): its
 * presenter shows the config's trophy song (or the next playable one) with the stars earned and
 * plays it. Made by ActivityComponent.songBuilder().
 */
internal class CompleteTrophyComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : SongInjector.Builder, SongInjector {

    /**
     * Stays null until module() runs.
     */
    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    /**
     * Hands back this same object, so the provider stored by module() stays available to inject().
     */
    override fun build(): SongInjector = this

    override fun inject(fragment: SongPreviewFragment) {
        // Used inside JalteTecInteractor both directly and through NextSongQueue.
        val songById = SongByIdUseCase(app.songRepository)
        // Shared by NextSongQueue, GetNextPlayableSong, GameFirstLaunchUseCase and
        // PurchaseSongUseCase.
        val defaultSongData = GetDefaultSongDataBySong(GetFirstCategoryInfoBySongId(app.songRepository))
        // One instance shared by GameFirstLaunchUseCase and PurchaseSongUseCase.
        val setSelectedSong = SetSelectedSongUseCase(app.preferences)
        // No checkNotNull guards a missing provider here: the null produced by ?. is cast to a
        // non-null type, and the cast itself throws.
        fragment.presenter = PlaybackPresenter(
            screenProvider?.screen as CompleteTrophyScreenData,
            JalteTecInteractor(
                JalteTecRepository(app.featureStore),
                songById,
                GetNextPlayableSong(
                    NextSongQueue(
                        app.songRepository, songById, NextSongIdsProvider(app.featureStore), defaultSongData,
                        activity.unlockSongUseCase, GetAvailableCategories(app.hasPremium)
                    ),
                    PremiumFeatureList(app.hasPremium), app.songRepository, defaultSongData
                )
            ),
            OpenScreenAction(activity.screenNavigator),
            GameFirstLaunchUseCase(
                setSelectedSong, app.gameFinishedState, defaultSongData, OpenScreensCommand(activity.screenNavigator),
                FirstGameUseCase(FirstGameInstrumentScreenRepository(app.featureStore))
            ),
            app.sendAnalytics,
            PurchaseSongUseCase(setSelectedSong, defaultSongData)
        )
    }
}
