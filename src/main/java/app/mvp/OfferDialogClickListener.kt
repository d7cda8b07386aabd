package app.mvp

import android.view.View
import app.mvp2.BackPressListener

/**
 * kind picks the handler: 0 dismisses the BaseOfferDialog target, anything else (1, a close
 * button) goes back through the target's BackPressListener. A target of the wrong type throws
 * ClassCastException on click.
 */
class OfferDialogClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as BaseOfferDialog).dismiss()
            else -> (target as BackPressListener).onBackPressed()
        }
    }
}
