/*
 * Builds the preview's presenter in two steps: module stores the ScreenProvider and inject reads
 * its screen as BuySongScreenData, so module must run before inject. build returns the same
 * instance, and each inject makes a new presenter.
 */
package app.di

import app.feed.IncreaseStarsHolderUseCase
import app.feed.IncreaseStarsUseCase
import app.lorveza.OnBoardingEventSink
import app.lorveza.SongContentUseCase
import app.navigation.ReturnResultAction
import app.navigation2.ScreenProvider
import app.screen.data2.BuySongScreenData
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

    /**
     * Null until module is called; inject then casts null to BuySongScreenData, which throws.
     */
    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): PlayerInjector = this

    override fun inject(fragment: SongPreviewFragment) {
        // Two separate OnBoardingEventSink instances are made, one for the presenter and one
        // inside SongContentUseCase; stars go through IncreaseStarsUseCase over
        // app.starsPreferences.
        fragment.presenter = SongPreviewPresenter(
            screenProvider?.screen as BuySongScreenData,
            OnBoardingEventSink(),
            SongContentUseCase(
                OnBoardingEventSink(),
                activity.unlockSongUseCase,
                IncreaseStarsUseCase(IncreaseStarsHolderUseCase(app.starsPreferences))
            ),
            ReturnResultAction(activity.screenNavigator),
            app.sendAnalytics
        )
    }
}
