package app.fragments

import app.di.MainActivityComponent
import app.ui.base.BaseLayoutFragment
import com.dradario.piano.BaseActivity
import app.mvp2.Presenter
import mvp.ControllerContract

class InjectableFragment : BaseLayoutFragment<ControllerContract, Presenter<ControllerContract>>(), ControllerContract {

    override fun initPresenter() {
        // Throws a cast exception unless hosted by a BaseActivity whose subcomponent is a
        // MainActivityComponent.
        val mainComponent = (activity as BaseActivity<*>).activitySubComponent as MainActivityComponent
        val componentBuilder = mainComponent.fragmentComponentBuilder()
        componentBuilder.module(this)
        componentBuilder.build().inject(this)
    }
}
