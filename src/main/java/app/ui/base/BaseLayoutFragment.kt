/*
 * Inflates the fragment view from layoutRes and keeps the presenter attached only between onStart
 * and onStop.
 */
package app.ui.base

import android.view.View
import app.mvp.BaseMvpFragment
import app.mvp2.Presenter
import app.mvp2.View2

abstract class BaseLayoutFragment<ViewT : View2, PresenterT : Presenter<in ViewT>>
    : BaseMvpFragment<ViewT, PresenterT>() {

    /**
     * Defaults to 0; subclasses must set it before createView runs, for example in an init block.
     */
    @JvmField
    protected var layoutRes: Int = 0

    val subViews = mutableMapOf<Int, View>()

    override fun clearViewCache() {
        subViews.clear()
    }

    override fun createView(): View = View.inflate(context, layoutRes, null)

    /**
     * Unchecked cast: the subclass itself must implement ViewT.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onStart() {
        super.onStart()
        presenter.attachView(this as ViewT)
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
