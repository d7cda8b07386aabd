/*
 * Screen fragment base that shifts the purchase title's left margin once the title has been laid
 * out. It also gives subclasses the activity component under another name.
 */
package ui.screens

import android.view.View
import android.view.ViewGroup
import app.mvp2.Presenter
import app.mvp2.View2
import app.ui.util2.doOnLayout
import com.dradario.piano.games.music.keyboard.R
import kotlin.math.roundToInt

abstract class PurchaseTitleFragment<V : View2, P : Presenter<V>> : ScreenDataFragment<V, P>() {

    protected fun setupPurchaseTitleMargin() {
        // Does nothing if the fragment has no view or the view has no purchaseTitle.
        view?.findViewById<View>(R.id.purchaseTitle)?.apply {
            doOnLayout(this) {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                val baseMargin = resources.getDimension(R.dimen.purchase_title_start_margin)
                // Both dimensions are floats summed before rounding: 12.4 + 8.3 = 20.7 becomes 21.
                params.leftMargin = (resources.getDimension(R.dimen.purchase_title_start_offset) + baseMargin).roundToInt()
                requestLayout()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The activity's component, under the name that the subclasses call it.
     */
    protected val appComponent get() = activitySubComponent2
}
