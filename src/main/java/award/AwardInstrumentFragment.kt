/*
 * Shows an instrument award preview on top of PreviewFragment. It injects itself through the
 * activity's component, loads the picture via InstrumentView and pads the image once it is shown.
 * Error and reload signals go to a MessageDialog delegate.
 */
package award

import app.di.MainActivityComponent
import app.presenter3.BaseViewDelegate
import app.ui.songselect.ErrorPresenter
import app.ui.songselect.ErrorView
import app.ui.util.errorRequestOptions
import app.ui.util2.setGone as gone
import app.ui.util2.setVisible as visible
import com.dradario.piano.BaseActivity
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.instruments.all.InstrumentView
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_award_preview.*
import ui.MessageDialog

internal class AwardInstrumentFragment : PreviewFragment<ErrorView, ErrorPresenter>(), ErrorView {

    /**
     * Filled by the injection in initComponents, so it must not be touched before that runs.
     */
    @Inject protected lateinit var errorViewDelegate : MessageDialog
    override val titleResId: Int = R.string.content_award_instrument_title

    override suspend fun suspendReloadError() {
        errorViewDelegate.showNoInternetMessage()
    }

    /**
     * Gives the base class the dialog delegate as its only lifecycle binder.
     */
    override val lifecycleBinders: List<BaseViewDelegate<*, *>> get() = listOf(errorViewDelegate)

    override fun initComponents() {
        // Assumes the host is a BaseActivity whose subcomponent is a MainActivityComponent; any
        // other host throws ClassCastException.
        val mainComponent = (activity as BaseActivity<*>).activitySubComponent as MainActivityComponent
        val componentBuilder = mainComponent.scoreboardBuilder
        // The builder receives this fragment as its module before build(), and the built component
        // then injects errorViewDelegate.
        componentBuilder.module(this)
        componentBuilder.build().inject(this)
    }

    override fun loadPreview(previewUrl: String, imageUrl: String) {
        InstrumentView.load(previewImage, errorRequestOptions(R.drawable.scoreboard_placeholder_expert),
                previewUrl, imageUrl)
    }

    override fun showPreviewImage() {
        super.showPreviewImage()

        // Applies the same padding to all four sides, after the base class has shown the image.
        val paddingSize = resources.getDimensionPixelSize(R.dimen.page_rules_five_children_paddings)
        previewImage.setPaddingRelative(paddingSize, paddingSize, paddingSize, paddingSize)
    }

    override fun showSpinner() { spinnerButton.visible() }
    override fun hideSpinner() { spinnerButton.gone() }
    override suspend fun suspendClearError() = errorViewDelegate.showErrorMessage()

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
