/*
 * Game fragment base that places the game in the gameContainer id. It supplies a loader layout,
 * inflated with no parent, as the game view.
 */
package ui.screens

import android.view.View
import app.mvp.GameFragment
import app.mvp2.FullView
import app.mvp2.ViewPresenter
import com.badlogic.gdx.Screen
import com.dradario.piano.android.R

abstract class GameLoaderScreen<S : Screen, V : FullView, P : ViewPresenter<V>> : GameFragment<S, V, P>() {

    override val gameContainerResId: Int
        get() = R.id.gameContainer

    override fun createGameView(): View = View.inflate(context, R.layout.view_game_loader, null)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
