package app.di

import app.navigation.ReturnResultUseCase
import app.navigation2.ScreenProvider
import app.screen.data.PauseScreenData
import pausescreen.PauseScreenPresenter
import piano.ui.pause.PauseFragment

/**
 * The screens the game and the tutorial open over themselves besides fail, pause and result: the
 * tutorial's pause (PauseFragment). Made by ActivityComponent for each screen; every screen gets
 * its own instance, so the screen data handed to module()/fragment() is that screen's.
 */
internal class OverlayScreensComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : ProfileStatsInjector.Builder, ProfileStatsInjector {

    private var screenProvider: ScreenProvider? = null

    override fun fragment(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build() = this

    /** The tutorial's pause: shows the paused song, resume and back return a ResumeResult to the tutorial. */
    override fun inject(fragment: PauseFragment) {
        fragment.presenter = PauseScreenPresenter(
            checkNotNull(screenProvider).screen as PauseScreenData, ReturnResultUseCase(activity.screenNavigator)
        )
    }
}
