/*
 * Opens a GameOverlayScene dialog screen and gives it a TryAgainDialog delegate that comes from
 * activity-scoped injection. The delegate is lateinit, so initPresenter has to run before
 * mvpDelegates or createScreen reads it. Otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package game.dialog

import app.game.scene.GameOverlayScene
import app.presentation.game.GameModel
import app.presentation.game.GameView
import app.ui.util2.ActivityUtils
import com.dradario.piano.BaseActivity
import javax.inject.Inject
import ui.TryAgainDialog
import ui.screens.OrientationAwareScreen

class GameDialogFragment : OrientationAwareScreen<GameOverlayScene, GameView, GameModel>() {

    companion object {
    }

    @Inject
    protected lateinit var gameDialogErrorViewDelegate: TryAgainDialog

    override val mvpDelegates get() = listOf(gameDialogErrorViewDelegate)

    override fun initPresenter() {
        // The builder receives the fragment first, then the built component injects it
        val builder = (activity as BaseActivity<*>).activitySubComponent.hintBuilder
        builder.module(this)
        builder.build().inject(this)
    }

    override fun createScreen(): GameOverlayScene {
        // The presenter must be a GameModel or this cast throws, and isRtl decides the layout
        // direction.
        return GameOverlayScene(game, lokalizeResolver,
                presenter as GameModel, this,
                gameDialogErrorViewDelegate, ActivityUtils.isRtl(requireContext())
        )
    }
}
