/*
 * Supplies the special-offer screen's views to BaseLegalInfoFragment and swaps a shimmer
 * placeholder in for the price while it loads. Each view property looks its view up again through
 * requireView on every read. So none of them may be read before the view exists or after it is
 * destroyed. showPriceLoading hides the price and starts the shimmer, and onPriceLoaded reverses
 * this. Slide and action callbacks are ignored.
 */
package specialoffer

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.mvp.BaseLegalInfoFragment
import app.ui.util2.setInvisible
import app.ui.util2.setVisible
import com.facebook.shimmer.ShimmerFrameLayout
import com.dradario.piano.android.ui.view.ImageViewWithRtlSupport
import com.dradario.piano.android.ui.view.LegalInfoTextView
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyButton

internal class SpecialOfferFragment : BaseLegalInfoFragment() {

    /**
     * Looked up as a FancyButton but exposed as a plain Button, as the other typed lookups below
     * are exposed through their supertypes.
     */
    override val continueButton: Button get() = requireView().findViewById<FancyButton>(R.id.btnContinueSpecialOffer)

    override val closeArrow: ImageView get() = requireView().findViewById<ImageViewWithRtlSupport>(R.id.imgCloseArrow)

    override val legalInfoView: LegalInfoTextView get() = requireView().findViewById<LegalInfoTextView>(R.id.tvLegalInfoSpecialOffer)

    override val legalTextView: TextView get() = requireView().findViewById<TextView>(R.id.textLegal)

    override val priceView: TextView get() = requireView().findViewById<AppCompatTextView>(R.id.tvSpecialOfferPrice)

    override fun onSlide(slideOffset: Float) {
        // do nothing
    }

    override fun onAction(actionName: String?) {
        // do nothing
    }

    /**
     * Inflated with no parent, so the layout params on the layout's root element are not applied
     * here.
     */
    override fun createView(): View = View
        .inflate(context, R.layout.fragment_special_offer, null)

    override fun onPriceLoaded() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo).setInvisible()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo).stopShimmer()
        requireView().findViewById<AppCompatTextView>(R.id.tvSpecialOfferPrice).setVisible()
    }

    override fun showPriceLoading() {
        requireView().findViewById<AppCompatTextView>(R.id.tvSpecialOfferPrice).setInvisible()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo).setVisible()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo).showShimmer(true)
    }

    /**
     * Only delegates to the base class; views are never cached in fields, so there are no
     * references here to release.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
