package unlock.dialog

import android.view.View
import app.ui.gamestart.BaseGameStartFragment
import app.ui.preview.BasePreviewFragment

/**
 * kind picks the cast for target: 0 rewarded dialog close, 1 preview continue, 2 game start; any
 * other kind does nothing. A mismatched target throws ClassCastException on click.
 */
class DialogClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as UnlockForRewardedDialog<*, *>).run { presenter.onCloseClick() }
            1 -> (target as BasePreviewFragment<*, *>).run { presenter.onContinueClick() }
            2 -> (target as BaseGameStartFragment).run { presenter.onCloseClick() }
        }
    }
}
