package app.ui2

import android.view.View
import app.retention.RetentionView
import app.ui.preview.BasePreviewFragment
import networkcheck.ScreenPresenter
import piano.ui.pause.SelrovexPauseFragment
import screens2.OnboardingPresenter

/**
 * target must match id: 0 ButtonBaseFragment, 1 BasePreviewFragment, 2 SelrovexPauseFragment,
 * otherwise a no-argument function; a mismatch throws ClassCastException on click.
 */
class DelegatingClickListener(
    private val target: Any,
    private val id: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // id selects which kind of target this listener was created for
        when (id) {
            0 -> ((target as ButtonBaseFragment).presenter as ScreenPresenter).onActionButtonClick()
            1 -> ((target as BasePreviewFragment<*, *>).presenter as OnboardingPresenter).onPreviewClick()
            2 -> ((target as SelrovexPauseFragment).presenter as RetentionView).onPauseClick()
            else -> (target as Function0<*>).invoke()
        }
    }
}
