/*
 * Routes a click by id. An id of 0 calls onEnter on a ControllerFragment's presenter, and any
 * other id calls onButtonClick on a SplitPurchaseDialogFragment's presenter; a mismatched value
 * throws ClassCastException.
 */
package app.mvp

import android.view.View
import app.controller.ControllerPresenter
import app.purchase4.PurchaseContract
import app.ui.premium.SplitPurchaseDialogFragment

class FragmentClickListener(val value: Any, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                ((value as ControllerFragment).presenter as ControllerPresenter).onEnter()
            }
            else -> {
                ((value as SplitPurchaseDialogFragment).presenter as PurchaseContract).onButtonClick()
            }
        }

    }
}
