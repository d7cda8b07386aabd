/*
 * Shows an unsubscribe purchase offer and swaps a shimmer placeholder for the price text while the
 * presenter loads the price. It also runs a looping countdown across three digit tiles. The
 * presenter is injected in initPresenter and asked to load the offer once the view exists.
 * showBadgeCount starts a ValueAnimator whose updates drive updateCounter, which restarts the
 * count from 18 on reaching zero. Child views are cached by id in findChildView, and onDestroyView
 * tears down both the animator and the cache.
 */
package app.unsubscribe.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.facebook.shimmer.ShimmerFrameLayout
import com.dradario.piano.BaseActivity
import com.dradario.piano.android.ui.view.LegalInfoTextView
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.OfferChanceTile
import com.dradario.piano.ui.views.OnBoardingPulseButton
import app.di.MainActivityComponent
import app.mvp.BaseAnimatedFragment
import app.paywall.OfferView
import app.paywall.OfferPresenter
import app.ui.util2.setInvisible
import app.ui.util2.setVisible

class UnsubscribeOfferFragment : BaseAnimatedFragment<OfferView, OfferPresenter>(),
    OfferView {

    companion object {
        /**
         * Milliseconds of animation per counter unit, so the countdown falls by one every second.
         */
        private const val ANIMATOR_DURATION_PER_MULTIPLIER = 1000L
        /**
         * The countdown restarts from this value after reaching zero; 18 shows as tiles 0, 1, 8.
         */
        private const val DEFAULT_START_VALUE = 18
    }

    override fun createView(): View =
        View.inflate(requireContext(), R.layout.fragment_unsubscribe_offer, null)

    /**
     * Injection fills the presenter. The host activity must be a BaseActivity whose sub-component
     * is a MainActivityComponent, or the casts throw.
     */
    override fun initPresenter() {
        ((activity as BaseActivity<*>).activitySubComponent as MainActivityComponent).serviceBuilder()
            .build().inject(this)
    }

    override fun onDestroyView() {
        // Listeners are removed and the animator cancelled before the view goes away, so no update
        // reaches tiles of a destroyed view.
        animator?.apply {
            removeAllListeners()
            cancel()
        }
        super.onDestroyView()
        // Cleared so that cached views from the old hierarchy are not returned after the view is
        // recreated.
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super so that findChildView can resolve views when the presenter calls back
        // into this view.
        presenter.loadPurchaseOffer(this)
    }

    override fun getCloseArrow(): ImageView =
        findChildView(R.id.imgCloseArrow) as AppCompatImageView

    override fun getLegalInfoView() =
        findChildView(R.id.tvLegalInfo) as LegalInfoTextView

    override fun getPrimaryButton(): View = findChildView(R.id.btnActivate) as OnBoardingPulseButton

    override fun getPriceView() = findChildView(R.id.tvPrice) as TextView

    /**
     * Hides the shimmer placeholder and stops its animation once the price text is shown;
     * onPriceLoading does the reverse.
     */
    override fun onPriceLoaded() {
        (findChildView(R.id.tvPrice) as TextView).setVisible()
        (findChildView(R.id.shimmerPriceInfo) as ShimmerFrameLayout).setInvisible()
        (findChildView(R.id.shimmerPriceInfo) as ShimmerFrameLayout).stopShimmer()
    }

    override fun onPriceLoading() {
        (findChildView(R.id.tvPrice) as TextView).setInvisible()
        (findChildView(R.id.shimmerPriceInfo) as ShimmerFrameLayout).setVisible()
        (findChildView(R.id.shimmerPriceInfo) as ShimmerFrameLayout).startShimmer()

    }

    override fun showBadgeCount(count: Int) {
        // Linear interpolation with a duration of count × 1000 ms makes the value fall evenly; 18
        // runs for 18000 ms from 18 to 0. The new animator replaces the field that onDestroyView
        // cancels.
        animator = ValueAnimator.ofInt(count, 0).apply {
            duration = count * ANIMATOR_DURATION_PER_MULTIPLIER
            interpolator = LinearInterpolator()
            addUpdateListener { valueAnimator ->
                updateCounter(valueAnimator)
            }
            start()
        }
    }

    override fun onInfo(message: String) {
    }

    // Shows the current value as three digit tiles, greys out leading zeros
    // and restarts the countdown once it reaches zero.
    private fun updateCounter(valueAnimator: ValueAnimator) {
        val animatedValue = valueAnimator.animatedValue as Int
        // Splits the value into three decimal digits: 18 gives 0, 1, 8 and 245 gives 2, 4, 5.
        // Values of 1000 or more give a first digit above 9.
        val hours = animatedValue / 100
        val minutes = (animatedValue % 100) / 10
        val seconds = animatedValue % 10
        // Only 0 meets this branch, which greys all tiles just before they are reset below. Values
        // 1 to 9 grey two tiles, 10 to 99 grey one, and 100 to 999 grey none.
        if (animatedValue < 10 && seconds == 0) {
            setTileInactive(findChildView(R.id.counterFirstPosition) as OfferChanceTile)
            setTileInactive(findChildView(R.id.counterSecondPosition) as OfferChanceTile)
            setTileInactive(findChildView(R.id.counterThirdPosition) as OfferChanceTile)
        } else if (animatedValue < 100 && minutes == 0) {
            setTileInactive(findChildView(R.id.counterFirstPosition) as OfferChanceTile)
            setTileInactive(findChildView(R.id.counterSecondPosition) as OfferChanceTile)
        } else if (animatedValue < 1000 && hours == 0) {
            setTileInactive(findChildView(R.id.counterFirstPosition) as OfferChanceTile)
        }
        (findChildView(R.id.counterFirstPosition) as OfferChanceTile).setText(hours.toString())
        (findChildView(R.id.counterSecondPosition) as OfferChanceTile).setText(minutes.toString())
        (findChildView(R.id.counterThirdPosition) as OfferChanceTile).setText(seconds.toString())
        // At zero the update listener is dropped and the animator cancelled before showBadgeCount
        // starts a fresh one, so the countdown loops from 18 with all tiles active again.
        if (animatedValue == 0) {
            valueAnimator.removeAllUpdateListeners()
            valueAnimator.cancel()
            setTileActive(findChildView(R.id.counterFirstPosition) as OfferChanceTile)
            setTileActive(findChildView(R.id.counterSecondPosition) as OfferChanceTile)
            setTileActive(findChildView(R.id.counterThirdPosition) as OfferChanceTile)
            showBadgeCount(DEFAULT_START_VALUE)
        }
    }

    private fun setTileActive(offerChanceTile: OfferChanceTile) {
        offerChanceTile.setTileBackground(requireContext().getDrawable(R.drawable.ic_tile_offer_active)!!)
        offerChanceTile.setTextColor(R.color.white)
    }

    private fun setTileInactive(offerChanceTile: OfferChanceTile) {
        offerChanceTile.setTileBackground(requireContext().getDrawable(R.drawable.ic_tile_inactive)!!)
        offerChanceTile.setTextColor(R.color.counterTextColor)
    }

    // Looks a child view up once and keeps it until the view is destroyed.
    fun findChildView(id: Int): View? {
        var childView = viewCache[id]
        if (childView == null) {
            childView = view?.findViewById<View>(id) ?: return null
            viewCache[id] = childView
        }
        return childView
    }
}
