/*
 * Preview screen for an instrument: it spins imageRays and loads the preview image through
 * InstrumentView, showing a piano hammer drawable if loading fails.
 */
package app.ui.preview

import android.view.View
import app.di.MainActivityComponent
import app.ui.util.errorRequestOptions
import com.dradario.piano.BaseActivity
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.instruments.all.InstrumentView
import kotlinx.android.synthetic.main.fragment_instrument_preview.*
import screens2.OnboardingPresenter
import screens2.PreviewView

class InstrumentPreviewFragment :
        BasePreviewFragment<PreviewView, OnboardingPresenter<PreviewView>>(),
        PreviewView {

    override val raysView: View get() = imageRays

    override fun initComponents() {
        // These casts throw ClassCastException unless the host is a BaseActivity whose
        // sub-component is a MainActivityComponent.
        val appComp = (activity as BaseActivity<*>).activitySubComponent as MainActivityComponent
        val builder = appComp.libraryBuilder
        // The fragment is passed to the builder's module before build, then inject fills this
        // fragment's dependencies.
        builder.module(this)
        builder.build().inject(this)
    }

    override fun showPreview(imageFileName: String, imageUrl: String) {
        InstrumentView.load(
                imageView = imageInstrumentPreview,
                options = errorRequestOptions(R.drawable.ic_piano_hammer),
                imageFileName = imageFileName,
                imageUrl = imageUrl
        )
    }

    override val layoutResId: Int
        get() = R.layout.fragment_instrument_preview

}
