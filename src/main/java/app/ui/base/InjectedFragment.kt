package app.ui.base

import android.view.View
import com.dradario.piano.android.CommonActivity
import app.mvp2.Presenter
import mvp.ScreenContract

class InjectedFragment
    : BaseLayoutFragment<ScreenContract, Presenter<ScreenContract>>(), ScreenContract {

    // The host activity must be a CommonActivity, or this cast throws.
    override fun initPresenter() {
        (activity as CommonActivity<*>).activitySubComponent
            .injectedFragmentComponentBuilder().build().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    // This replaces the base version, so the base class's subViews is not cleared here.
    override fun clearViewCache() {
        viewCache.clear()
    }
}
