/*
 * Base fragment that wires one action button to a ScreenPresenter and keeps the presenter attached
 * only between onStart and onStop.
 */
package app.ui2

import android.widget.Button
import app.mvp.BaseMvpFragment3
import networkcheck.ScreenPresenter
import networkcheck.ScreenView

abstract class ButtonBaseFragment : BaseMvpFragment3<ScreenView, ScreenPresenter>(), ScreenView {
    abstract protected val actionButton: Button
    override fun onViewReady() {
        // Id 0 makes DelegatingClickListener call onActionButtonClick on this fragment's
        // presenter.
        actionButton.setOnClickListener(DelegatingClickListener(this, 0))
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }
}
