/*
 * Base MVP fragment that, once its view exists, gives a subclass-chosen content view rounded
 * corners and clips drawing to that outline.
 */
package ui.screens

import android.os.Bundle
import android.view.View
import app.mvp.BaseMvpFragment3
import app.mvp2.Presenter
import app.mvp2.View2
import app.ui.util.RoundedOutlineProvider
import com.dradario.piano.games.music.keyboard.R

abstract class ClippedContentFragment<V : View2, P : Presenter<V>> : BaseMvpFragment3<V, P>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootContent.apply {
            outlineProvider = RoundedOutlineProvider(R.dimen.clipped_content_corner_radius)
            clipToOutline = true
        }
    }

    /**
     * Read in onViewCreated right after super, so a subclass must be able to return it by then,
     * for example from the inflated view.
     */
    protected abstract val rootContent: View

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
