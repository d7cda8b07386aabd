/*
 * Fragment that shows the splash layout as a ScreenContract view; its dependencies come from the
 * hosting activity's subcomponent.
 */
package app.ui.base

import android.view.View
import com.dradario.piano.android.CommonActivity
import app.mvp2.Presenter
import com.dradario.piano.games.music.keyboard.R
import mvp.ScreenContract

class InjectedFragment
    : BaseLayoutFragment<ScreenContract, Presenter<ScreenContract>>(), ScreenContract {

    init {
        layoutRes = R.layout.fragment_splash
    }

    // The hosting activity must be a CommonActivity, or this cast throws.
    override fun initPresenter() {
        (activity as CommonActivity<*>).activitySubComponent
            .injectedFragmentComponentBuilder().build().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
