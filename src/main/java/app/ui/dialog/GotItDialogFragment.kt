/*
 * Dialog fragment with a fixed layout and a fixed action button, whose dependencies are injected
 * through the hosting activity's subcomponent.
 */
package app.ui.dialog

import android.widget.Button
import app.di.MainActivityComponent
import app.ui2.ButtonBaseFragment
import com.dradario.piano.BaseActivity
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyButton

class GotItDialogFragment : ButtonBaseFragment() {

    override val layoutResId = R.layout.layout_dialog_got_it

    /**
     * Both casts assume the host is a BaseActivity whose subcomponent is a MainActivityComponent;
     * any other host throws ClassCastException.
     */
    override fun initComponents() {
        ((activity as BaseActivity<*>).activitySubComponent as MainActivityComponent)
            .audioBuilder()
            .apply { module(this@GotItDialogFragment) }
            .build()
            .inject(this)

    }

    /**
     * The button is looked up on every access, and requireView throws if this runs before the view
     * exists or after it is destroyed.
     */
    override val actionButton: Button get() = requireView().findViewById<FancyButton>(R.id.btnGotIt)

}
