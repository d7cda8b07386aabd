/*
 * MVP fragment base that reads its screen model from the fragment arguments and exposes the host
 * activity's subcomponent to subclasses.
 */
package ui.screens

import app.di.MainActivityComponent
import app.mvp.BaseMvpFragment
import app.mvp2.Presenter
import app.mvp2.View2
import app.screen.data3.SerializableSongModel
import com.dradario.piano.BaseActivity

abstract class ScreenDataFragment<V : View2, P : Presenter<V>> : BaseMvpFragment<V, P>() {

    protected val activitySubComponent2 get() = (activity as BaseActivity<*>).activitySubComponent as MainActivityComponent

    override fun getScreen(): SerializableSongModel =
        arguments?.getSerializable("ARG_PARAM_SCREEN_DATA") as SerializableSongModel

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
