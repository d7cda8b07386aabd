/*
 * Shows the splash layout and fills its presenter by dependency injection from the host activity's
 * component.
 */
package app.fragments

import app.di.MainActivityComponent
import app.ui.base.BaseLayoutFragment
import com.dradario.piano.BaseActivity
import app.mvp2.Presenter
import com.dradario.piano.games.music.keyboard.R
import mvp.ControllerContract

class InjectableFragment : BaseLayoutFragment<ControllerContract, Presenter<ControllerContract>>(), ControllerContract {

    init {
        layoutRes = R.layout.fragment_splash
    }

    override fun initPresenter() {
        // Both casts throw ClassCastException unless the host is a BaseActivity whose subcomponent
        // is a MainActivityComponent.
        val mainComponent = (activity as BaseActivity<*>).activitySubComponent as MainActivityComponent
        val componentBuilder = mainComponent.fragmentComponentBuilder()
        componentBuilder.module(this)
        componentBuilder.build().inject(this)
    }
}
