/*
 * Base for preview screens with a spinning rays image, a description of content to buy, and cancel
 * and confirm buttons. The presenter is attached in onResume and detached in onPause, so it drives
 * the view only while the fragment is resumed. Subclasses supply the rays view, the layout, image
 * loading and injection.
 */
package app.ui.preview

import android.os.Bundle
import android.view.View
import app.mvp.BaseMvpFragment3
import app.ui.util2.AnimationUtils2
import app.ui2.DelegatingClickListener
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.fragment_instrument_preview.*
import screens2.OnboardingPresenter
import screens2.PreviewView
import unlock.dialog.DialogClickListener
import java.util.concurrent.TimeUnit

abstract class BasePreviewFragment<ViewT : PreviewView,
        PresenterT : OnboardingPresenter<ViewT>> :
        BaseMvpFragment3<ViewT, PresenterT>(),
        PreviewView {
    protected abstract val raysView: View

    override fun onViewReady() {
        btnCancel.setOnClickListener(DelegatingClickListener(this, 1))
        btnConfirm.setOnClickListener(DialogClickListener(this, 1))
    }


    protected open fun startRaysAnimation() {
        // One spin takes seven seconds; overrides should call super to keep the rays spinning.
        val animation = AnimationUtils2.createSpinAnimation(TimeUnit.SECONDS.toMillis(7L))
        raysView.startAnimation(animation)
    }

    override fun showBuyDescription(contentId: Int, contentName: String) {
        textDescription.text = getString(
                R.string.buy_content_description,
                contentId,
                contentName
        )
    }

    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this as ViewT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startRaysAnimation()
    }
}
