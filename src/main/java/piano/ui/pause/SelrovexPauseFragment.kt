package piano.ui.pause

import android.os.Bundle
import android.view.View
import com.dradario.piano.BaseActivity
import app.di.MainActivityComponent
import kotlinx.android.synthetic.main.fragment_pause.*
import app.ui2.DelegatingClickListener as IndexedClickListener
import pausescreen.RetentionPauseScreenPresenter
import app.ui.util2.setVisible as visible

internal class SelrovexPauseFragment : BasePauseFragment<RetentionPauseScreenPresenter>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selrovex button is shown only on this screen.
        selrovexButton.visible()
    }

    /**
     * This replaces the base wiring, so the resume listener is set again here along with the
     * selrovex listener.
     */
    override fun onViewReady() {
        resumeButton.setOnClickListener(DelegatingClickListener(this, 0))
        selrovexButton.setOnClickListener(IndexedClickListener(this, 2))
    }

    /**
     * The activity must be a BaseActivity whose activitySubComponent is a MainActivityComponent,
     * or the casts throw.
     */
    override fun initComponents() {
        with(activity as BaseActivity<*>) {
            val subComponent = activitySubComponent as MainActivityComponent

            val builder = subComponent.rhythmBuilder
            builder.fragment(this@SelrovexPauseFragment)
            builder.build()
                .inject(this@SelrovexPauseFragment)
        }
    }
}
