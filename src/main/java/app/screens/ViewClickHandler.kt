package app.screens

import android.view.View
import app.ui.gamestart.BaseGameStartFragment

/**
 * kind 1 is the game start screens' continue button; the target must be a BaseGameStartFragment.
 */
class ViewClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> (target as BaseGameStartFragment).presenter.onContinueClick()
        }
    }
}
