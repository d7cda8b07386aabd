/*
 * Opens a TutorialHintView screen with a presenter cast to ModeState and an injected
 * TryAgainDialog delegate. It takes that delegate from the activity sub-component's replay
 * builder. initPresenter must fill the lateinit delegate before mvpDelegates or createScreen is
 * used.
 */
package game.dialog

import app.tutorial.ModeState
import app.tutorial.TutorialView
import app.ui.tutorial.TutorialHintView
import app.ui.util2.ActivityUtils
import com.dradario.piano.BaseActivity
import javax.inject.Inject
import ui.TryAgainDialog
import ui.screens.OrientationAwareScreen

class ResultDialogFragment : OrientationAwareScreen<TutorialHintView, TutorialView, ModeState>() {

    @Inject
    protected lateinit var gameDialogErrorViewDelegate: TryAgainDialog

    /**
     * The getter makes a new one-element list on each read, so it needs injection already done.
     */
    override val mvpDelegates get() = listOf(gameDialogErrorViewDelegate)

    override fun initPresenter() {
        // The builder receives the fragment first, then the built component injects it
        val builder = (activity as BaseActivity<*>).activitySubComponent.replayBuilder
        builder.module(this)
        builder.build().inject(this)
    }


    override fun createScreen(): TutorialHintView {
        return TutorialHintView(game, lokalizeResolver, presenter as ModeState, this,
                gameDialogErrorViewDelegate, ActivityUtils.isRtl(requireContext())
        )
    }
}
