package game.dialog

import app.di.MainActivityComponent
import app.game.scene.GameOverlayScene
import app.presentation.game.GameModel
import app.ui.util2.ActivityUtils
import com.badlogic.gdx.Screen
import com.dradario.piano.BaseActivity
import javax.inject.Inject
import ui.TryAgainDialog
import ui.screens.OrientationAwareScreen

class GameDialogFragment : OrientationAwareScreen() {

    companion object {
    }

    @Inject
    protected lateinit var gameDialogErrorViewDelegate: TryAgainDialog

    /**
     * The delegate is lateinit, so this must run only after initPresenter has injected it.
     */
    override fun getMvpDelegates() = listOf(gameDialogErrorViewDelegate)

    protected override fun initPresenter() {
        // The builder receives the fragment first, then the built component injects it
        val builder = (activity as BaseActivity<*>).getActivitySubComponent<MainActivityComponent>().hintBuilder
        builder.module(this)
        builder.build().inject(this)
    }

    override fun createScreen(): Screen {
        // The presenter is cast to GameModel; a presenter of any other type throws
        // ClassCastException here.
        return GameOverlayScene(game, localizer,
                presenter as GameModel, this,
                gameDialogErrorViewDelegate, ActivityUtils.isRtl(requireContext())
        )
    }
}
