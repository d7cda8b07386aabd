package app.di

import app.di2.AnalyticsTrackerFactory
import app.di2.AppModule
import app.mvp.ScreenMembersInjector
import app.navigation2.ScreenProvider
import com.dradario.piano.android.OrientationDetector
import game.dialog.GameDialogFragment
import game.dialog.GameDialogFragment_MembersInjector
import ui.TryAgainDialog
import ui.screens.OrientationAwareScreen_MembersInjector

/**
 * The game screen (GameDialogFragment): the activity's libGDX game, the orientation listener and
 * the try-again dialog, its localizer (localization.ResourceLocalizer, made by
 * app.di2.AnalyticsTrackerFactory). Its presenter, GamePresenter (app/presentation/game, on
 * app/game/flow/PlayPresenter), is not in the build yet, so inject() fails after the fields with
 * that reason.
 */
internal class GameComponentDialog(
    private val app: AppComponent,
    private val activityComponent: ActivityComponent
) : HintInjector.Builder, HintInjector {
    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): HintInjector = this

    override fun inject(fragment: GameDialogFragment) {
        val activity = fragment.requireActivity()
        ScreenMembersInjector.injectService(fragment, activityComponent.game)
        ScreenMembersInjector.injectRewardTracker(fragment, AnalyticsTrackerFactory(AppModule()) { activity }.get())
        OrientationAwareScreen_MembersInjector.injectCommonOrientationListener(fragment, OrientationDetector(activity))
        GameDialogFragment_MembersInjector.injectGameDialogErrorViewDelegate(fragment, TryAgainDialog(activity))
        throw IllegalStateException("${fragment.javaClass.name}: GamePresenter is not in the build yet")
    }
}
