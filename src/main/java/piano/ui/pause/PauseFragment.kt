/*
 * Injects the plain pause fragment through the main activity's subcomponent, using the
 * profileStatsBuilder.
 */
package piano.ui.pause

import com.dradario.piano.BaseActivity
import app.di.MainActivityComponent
import pausescreen.PauseScreenPresenter

internal class PauseFragment : BasePauseFragment<PauseScreenPresenter>() {

    /**
     * Same injection path as the selrovex screen, but it builds through profileStatsBuilder.
     */
    override fun initComponents() {
        // Both casts throw if the activity or its subcomponent has another type, so this fragment
        // needs that host.
        with(activity as BaseActivity<*>) {
            val subComponent = activitySubComponent as MainActivityComponent

            val builder = subComponent.profileStatsBuilder
            builder.fragment(this@PauseFragment)
            builder.build()
                    .inject(this@PauseFragment)
        }
    }
}
