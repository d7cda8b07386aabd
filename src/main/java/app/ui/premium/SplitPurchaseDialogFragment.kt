/*
 * Purchase dialog offering to open a song or buy premium, driven by a PurchaseContract presenter.
 * Dependencies are injected in initComponents, and the listeners set in onViewReady pass each
 * click straight to the presenter. The presenter holds this view only between onResume and
 * onPause. Price loading replaces the premium button's body text with a shimmer placeholder and
 * then swaps back. Error, dialog and empty states are shown as that same body text rather than as
 * separate views.
 */
package app.ui.premium

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import animation3.pulse
import app.billing6.LegalLink
import app.di.MainActivityComponent
import app.mvp.CommonScreenFragment
import app.purchase4.PurchaseContract
import app.purchase4.PurchaseView
import app.ui.util.errorRequestOptions
import app.ui.util.loadSongPreview
import app.ui.util.songPreviewUri
import app.ui.util2.setInvisible as invisible
import app.ui.util2.setVisible as visible
import com.facebook.shimmer.ShimmerFrameLayout
import com.dradario.piano.BaseActivity
import com.dradario.piano.android.ui.view.TouchesDisablingFrameLayout
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancySplitButton

class SplitPurchaseDialogFragment : CommonScreenFragment<PurchaseView, PurchaseContract>(), PurchaseView {

    override fun getLayoutResId(): Int = R.layout.layout_dialog_split_purchase

    /**
     * The same host-cast assumption applies here: the activity must be a BaseActivity with a
     * MainActivityComponent subcomponent.
     */
    override fun initComponents() {
        ((activity as BaseActivity<*>).activitySubComponent as MainActivityComponent)
            .challengeBuilder()
            .apply { module(this@SplitPurchaseDialogFragment) }
            .build()
            .inject(this)

    }

    override fun onViewReady() {
        // These listeners hold no logic of their own; every decision about a click is left to the
        // presenter.
        requireView().findViewById<TouchesDisablingFrameLayout>(R.id.rootContent).setOnClickListener { presenter.handleRootContentClick() }
        requireView().findViewById<ImageView>(R.id.btnClose).setOnClickListener { presenter.handleCloseClick() }
        requireView().findViewById<FancySplitButton>(R.id.btnOpenSong).setOnClickListener { presenter.handleOpenButtonClick() }
        requireView().findViewById<FancySplitButton>(R.id.btnPremium).setOnClickListener { presenter.handlePremiumButtonClick() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView().findViewById<ConstraintLayout>(R.id.dialogContent)) {
            // A BACKGROUND outline provider combined with clipToOutline clips the dialog content's
            // children to the shape of its background drawable.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }
        requireView().findViewById<FancySplitButton>(R.id.btnOpenSong).apply {
            pulse()
        }
        requireView().findViewById<AppCompatTextView>(R.id.textLegal).apply {
            // Without LinkMovementMethod, the link spans from the HTML would still render but
            // tapping them would do nothing.
            movementMethod = LinkMovementMethod.getInstance()
            // The privacy policy link value is formatted into the string resource first, and the
            // result is then parsed as HTML.
            val legalText = getString(R.string.split_dialog_legal_text, LegalLink.PRIVACY_POLICY.value)
            // The overload of Html.fromHtml that takes flags exists only from API 24 (N); older
            // devices fall back to the deprecated single-argument form.
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(legalText, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(legalText)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Attaching in onResume and detaching in onPause keeps the presenter from calling into
        // this view while it is not in the foreground.
        presenter.attachView(this)
    }

    override fun onPause() {
        // Detaching before super.onPause drops the presenter's reference before the rest of the
        // pause work runs.
        presenter.detachView()
        super.onPause()
    }

    override fun showPriceLoading() {
        with(requireView().findViewById<FancySplitButton>(R.id.btnPremium)) {
            // The shimmer takes the same slot as the body text; showPriceLoaded reverses this,
            // stopping the shimmer before hiding it.
            findViewById<AppCompatTextView>(R.id.textBody).invisible()
            findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo).visible()
            findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo).startShimmer()
        }
    }

    override fun showPriceLoaded() {
        with(requireView().findViewById<FancySplitButton>(R.id.btnPremium)) {
            findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo).stopShimmer()
            findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo).invisible()
            findViewById<AppCompatTextView>(R.id.textBody).visible()
        }
    }

    /**
     * Only the visibility is restored here; no price text is set by this call.
     */
    override fun showPriceInfo() = showPriceLoaded()

    // BaseView's states (through ViewLifecycle) show their message in the premium button's body.
    override fun showEmpty() = setBodyText2(null)
    override fun showError(message: String) = setBodyText2(message)
    /**
     * The title is dropped, and only the message reaches the premium button.
     */
    override fun showDialog(title: String, message: String) = setBodyText2(message)
    override fun hideDialog() = setBodyText2(null)

    override fun setTitleText2() {
        // The premium title comes from a fixed string resource, so this call takes no arguments.
        requireView().findViewById<FancySplitButton>(R.id.btnPremium).setTitleText(
            getString(R.string.split_dialog_btn_premium_title_new))
    }

    override fun setButtonTexts2() {
        requireView().findViewById<FancySplitButton>(R.id.btnOpenSong)
            .setButtonTexts(R.string.split_dialog_btn_open_title, R.string.split_dialog_btn_open_body)
    }

    override fun setBodyText2(text: CharSequence?) {
        // This receives null from both showEmpty and hideDialog.
        requireView().findViewById<FancySplitButton>(R.id.btnPremium).setBodyText(text)
    }

    override fun loadSongCover(imageName: String, imageUrl: String) {
        // The request options carry the song placeholder drawable. Both the URI built from
        // imageName and imageUrl are handed to loadSongPreview, which chooses how to use them.
        val requestOptions = errorRequestOptions(R.drawable.ic_song_placeholder)
        val uri = imageName.songPreviewUri()
        requireView().findViewById<ImageView>(R.id.imgSongCover).loadSongPreview(
            uri,
            imageUrl,
            requestOptions
        )
    }
}
