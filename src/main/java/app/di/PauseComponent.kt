package app.di

import app.navigation.ReturnResultUseCase
import app.navigation2.ScreenProvider
import app.screen.data.PauseScreenData
import pausescreen.RetentionPauseScreenPresenter
import piano.ui.pause.SelrovexPauseFragment

/**
 * The game's pause screen (SelrovexPauseFragment): it shows the paused song and returns to the
 * game screen either a resume or the way out to the song list. Made by
 * ActivityComponent.getRhythmBuilder().
 */
internal class PauseComponent(
    private val activity: ActivityComponent
) : RhythmInjector.Builder, RhythmInjector {

    private var screenProvider: ScreenProvider? = null

    override fun fragment(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): RhythmInjector = this

    override fun inject(fragment: SelrovexPauseFragment) {
        fragment.presenter = RetentionPauseScreenPresenter(
            screenProvider?.screen as PauseScreenData,
            ReturnResultUseCase(activity.screenNavigator)
        )
    }
}
