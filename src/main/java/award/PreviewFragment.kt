/*
 * Full-screen preview fragment that snapshots the screen beneath it, blurs that snapshot as its
 * background and animates an awarded content preview in. onCreateView draws the activity's content
 * view into previewBitmap before the layout inflates. onViewCreated then hands it to
 * showPreviewImage, which blurs it on a background dispatcher, and only afterwards attaches the
 * presenter. Presenter callbacks such as showError, showDialog and hideDialog run fade, scale and
 * spin animations on the layout's views. Subclasses supply the title text and the image loading.
 */
package award

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import androidx.annotation.StringRes
import app.mvp.BaseMvpFragment3
import app.mvp3.BasePresenter
import app.mvp3.BaseView
import app.ui.util.RoundedOutlineProvider
import app.ui.util2.ActivityUtils
import app.ui.util2.AnimationUtils2 as AnimationUtils
import app.ui.util2.setVisible as visible
import com.dradario.piano.games.music.keyboard.R
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.fragment_preview.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class PreviewFragment<ViewT, PresenterT> :
    BaseMvpFragment3<ViewT, PresenterT>(),
    BaseView where ViewT : BaseView, PresenterT : BasePresenter<ViewT> {

    /**
     * Screen snapshot set in onCreateView and cleared by showPreviewImage after the blur job takes
     * it; it is null when the content view had no size.
     */
    private var previewBitmap: Bitmap? = null

    final override val layoutResId: Int
        get() = R.layout.fragment_preview

    /**
     * Makes each view visible and starts one shared fade-in on all of them, so they appear
     * together over the given milliseconds.
     */
    private fun animateViews(duration: Long, vararg views: View) {
        val animation = AnimationUtils.createFadeInAnimation(duration)

        views.forEach {
            it.visible()
            it.startAnimation(animation)
        }
    }

    // BasePresenter's onResume starts the awarded game; onPause leaves the screen.
    override fun onViewReady() {
        playButton.setOnClickListener { presenter.onResume() }
        playLaterText.setOnClickListener { presenter.onPause() }
    }

    override fun showError(contentName: String) {
        contentTitleText.text = getString(titleResId)
        contentNameText.text = contentName

        animateViews(600, contentTitleText, contentNameText)
    }

    protected open fun showPreviewImage() {
        // The coroutine keeps src, so clearing previewBitmap below does not affect the running
        // blur.
        previewBitmap?.let { src ->
            launch(Dispatchers.Default) {
                val context = requireContext()
                val previewImagePadding = context.resources.getDimension(R.dimen.preview_dialog_image_padding)
                // Blurring a 60% copy means fewer pixels; e.g. a 1080x1920 snapshot becomes
                // 648x1152.
                val rsScale = 0.6f

                // Downscale the captured screen and blur it with RenderScript
                val scaledWidth = (src.width * rsScale).roundToInt()
                val scaledHeight = (src.height * rsScale).roundToInt()
                val scaledBitmap = Bitmap.createScaledBitmap(src, scaledWidth, scaledHeight, false)
                // A same-size copy that receives the blur output through the output allocation.
                val blurBitmap = Bitmap.createBitmap(scaledBitmap)

                val rs = RenderScript.create(context)
                val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

                val input = Allocation.createFromBitmap(rs, scaledBitmap)
                val output = Allocation.createFromBitmap(rs, blurBitmap)

                // The padding dimension doubles as the blur radius; ScriptIntrinsicBlur accepts
                // only radii above 0 and up to 25, otherwise it throws.
                scriptIntrinsicBlur.setRadius(previewImagePadding)
                scriptIntrinsicBlur.setInput(input)
                scriptIntrinsicBlur.forEach(output)
                output.copyTo(blurBitmap)
                // Output was already copied into blurBitmap, so that bitmap stays usable after the
                // RenderScript objects are destroyed.
                input.destroy()
                output.destroy()
                scriptIntrinsicBlur.destroy()
                rs.destroy()

                // Leaves the background unchanged if the coroutine was cancelled during the blur.
                if (isActive) {
                    val newBackground = BitmapDrawable(resources, blurBitmap)
                    withContext(Dispatchers.Main) {
                        rootLayout.background = newBackground
                    }
                }
            }
        }

        previewBitmap = null
        raysImage.startAnimation(AnimationUtils.createSpinAnimation(TimeUnit.SECONDS.toMillis(7)))
        previewImage.apply {
            outlineProvider = RoundedOutlineProvider(R.dimen.preview_layout_corner_radius)
            clipToOutline = true
        }
    }

    override fun showEmpty() {
        val alphaAnimation = AnimationUtils.createFadeInAnimation(300)
        AnimationUtils.setStartListener(alphaAnimation) {
            raysImage.visible()
        }
        val spinAnimation = AnimationUtils.createSpinAnimation(TimeUnit.SECONDS.toMillis(7))

        // false lets the fade and the spin keep their own interpolators; raysImage becomes visible
        // when the fade starts.
        val animation = AnimationSet(false)
        animation.addAnimation(alphaAnimation)
        animation.addAnimation(spinAnimation)

        raysImage.startAnimation(animation)
    }

    override fun showDialog(imageFileName: String, imageUrl: String) {
        loadPreview(imageFileName, imageUrl)

        val scaleAnimation = AnimationUtils.createScaleAnimation(0f, 1f, 300)
        val alphAnimation = AnimationUtils.createFadeInAnimation(150)
        AnimationUtils.setStartListener(alphAnimation) {
            previewImage.visible()
        }

        // true shares one interpolator between the 300 ms scale from 0 to 1 and the 150 ms
        // fade-in.
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphAnimation)

        previewImage.startAnimation(animationSet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Capture the current screen to use as a blurred background
        val root = activity?.let(ActivityUtils::getContentView)
        var bmp: Bitmap? = null
        // Bitmap.createBitmap throws for zero sizes, so a content view not yet laid out leaves bmp
        // null and no blur happens.
        if (root != null) {
            val screenWidth = root.width
            val screenHeight = root.height

            if (screenWidth > 0 && screenHeight > 0) {
                bmp = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bmp)
                root.draw(canvas)
            }
        }
        previewBitmap = bmp
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The presenter is detached before the fragment's own view teardown runs.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPreviewImage()
        // Unchecked cast: the subclass must itself implement ViewT.
        presenter.attachView(this as ViewT)
    }

    override fun hideDialog() {
        animateViews(600, playButton, playLaterText)
    }

    @get:StringRes
    protected abstract val titleResId: Int

    protected abstract fun loadPreview(imageFileName: String, imageUrl: String)
}
