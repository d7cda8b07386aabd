package app.di

import app.feed.IncreaseStarsHolderUseCase
import app.feed.IncreaseStarsUseCase
import app.feed.StarsCountUseCase
import app.library.PlaySongUseCase
import app.lorveza.GameProgressUseCase
import app.lorveza.GetAllSongs
import app.lorveza.OnBoardingEventSink
import app.lorveza.SongContentUseCase
import app.lorveza.SongFavoriteUseCase
import app.navigation.ReturnResultAction
import app.navigation2.ScreenProvider
import app.screen.data2.BuySongScreenData
import app.song.usecase.SongByIdUseCase
import app.ui.preview.SongPreviewFragment
import screens2.SongPreviewPresenter

/**
 * The buy-a-song-with-stars preview (app.ui.preview.SongPreviewFragment): its presenter spends the
 * song's stars and unlocks it. Made by ActivityComponent.getPlayerBuilder().
 */
internal class SongPreviewComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : PlayerInjector.Builder, PlayerInjector {

    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): PlayerInjector = this

    override fun inject(fragment: SongPreviewFragment) {
        fragment.presenter = SongPreviewPresenter(
            screenProvider?.screen as BuySongScreenData,
            OnBoardingEventSink(),
            SongContentUseCase(
                OnBoardingEventSink(),
                SongFavoriteUseCase(
                    PlaySongUseCase(
                        app.songRepository, SongByIdUseCase(app.songRepository), activity.gameProgressResolver,
                        GameProgressUseCase(StarsCountUseCase(app.starsPreferences), app.sendAnalytics, GetAllSongs(app.songRepository))
                    )
                ),
                IncreaseStarsUseCase(IncreaseStarsHolderUseCase(app.starsPreferences))
            ),
            ReturnResultAction(activity.screenNavigator),
            app.sendAnalytics
        )
    }
}
