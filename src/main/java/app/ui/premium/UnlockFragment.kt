/*
 * Unlock screen for a song, run by an UnlockPresenter, with telly, crown, songs, unlock and
 * purchase controls. Clicks go straight to the presenter. The presenter is attached between
 * onResume and onPause, and through the UnlockView calls it drives the loading overlay, ray
 * rotation, Lottie cloud and shine animations, and a price shimmer. Every call looks its view up
 * again through requireView, so these methods may only run while the fragment's view exists.
 */
package app.ui.premium

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import animation2.TouchableLayout
import app.ui.main.UnlockPresenter
import app.ui.main.UnlockView
import app.ui.util2.AnimationUtils2.createAlphaAnimation
import app.ui.util2.AnimationUtils2.createSpinAnimation
import app.ui.util2.setGone as gone
import app.ui.util2.setInvisible as invisible
import app.ui.util2.setVisible as visible
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.dradario.piano.android.ui.view.LegalInfoTextView
import com.dradario.piano.android.ui.view.TouchesDisablingConstraintLayout
import com.dradario.piano.games.music.keyboard.R
import java.util.concurrent.TimeUnit
import ui.screens.RewardedVideoFragment

class UnlockFragment : RewardedVideoFragment<UnlockView, UnlockPresenter>(), UnlockView {

    companion object {
        /**
         * 20 000 ms, the duration passed to createSpinAnimation for the rays image.
         */
        private val raysRotationDuration = TimeUnit.SECONDS.toMillis(20)

        /**
         * 1 000 ms, the length of the yellow shine's fade from alpha 0 to 1.
         */
        private val shineDuration = TimeUnit.SECONDS.toMillis(1)

        /**
         * How LegalLinkListener reaches the presenter of the fragment it holds.
         */
        @JvmStatic
        fun getPresenter(fragment: UnlockFragment): UnlockPresenter = fragment.presenter
    }

    override fun initPresenter() {
        // The presenter is injected through the fragment's own subcomponent builder, with this
        // fragment supplied as the module argument.
        activitySubComponent2.loopBuilder()
                .apply { module(this@UnlockFragment) }
                .build()
                .inject(this)
    }

    /**
     * With a null root the layout is inflated without a parent, so the root's XML layout params
     * are not applied at inflation.
     */
    override fun createView(): View = View.inflate(context, R.layout.fragment_split, null)

    @SuppressLint("SetTextI18n")
    override fun setSongTitle(songName: String) {
        // The name is wrapped in literal double quotes, so Nocturne is shown as "Nocturne"; the
        // lint suppression covers this hard-coded concatenation.
        requireView().findViewById<TextView>(R.id.songTitle).text = "\"$songName\""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.tellyImage).setOnClickListener { presenter.onTellyClicked() }
        requireView().findViewById<ImageView>(R.id.crownImage).setOnClickListener { presenter.onCrownClicked() }
        requireView().findViewById<Button>(R.id.songsButton).setOnClickListener { presenter.onSongsClicked() }
        requireView().findViewById<Button>(R.id.unlockButton).setOnClickListener { presenter.onUnlockClicked() }
        requireView().findViewById<Button>(R.id.purchaseButton).setOnClickListener { presenter.onPurchaseClicked() }
        // The listener keeps this fragment rather than the presenter, so a link tap reaches
        // whichever presenter the fragment holds at the time of the tap.
        requireView().findViewById<LegalInfoTextView>(R.id.textLegalInfo).callback = LegalLinkListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Attachment lasts only while resumed, matching the detach in onPause.
        presenter.attachView(this)
    }

    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun getPresenterView(): TouchableLayout {
        // The root layout serves as the presenter's touchable surface; showLoading and hideLoading
        // act on that same layout.
        return requireView().findViewById<TouchesDisablingConstraintLayout>(R.id.rootLayout)
    }

    override fun showLoading() {
        requireView().findViewById<TouchesDisablingConstraintLayout>(R.id.rootLayout).showLoading()
    }

    override fun hideLoading() {
        requireView().findViewById<TouchesDisablingConstraintLayout>(R.id.rootLayout).hideLoading()
    }

    override fun startRaysRotation() {
        // A new spin animation is built on every call, so each call restarts the rotation on the
        // rays image.
        val spinAnimation = createSpinAnimation(raysRotationDuration)
        requireView().findViewById<ImageView>(R.id.raysImage).startAnimation(spinAnimation)
    }

    override fun playFirstClouds() {
        requireView().findViewById<LottieAnimationView>(R.id.firstCloudsGroup).playAnimation()
    }

    override fun playSecondClouds() {
        requireView().findViewById<LottieAnimationView>(R.id.secondCloudsGroup).playAnimation()
    }

    override fun playYellowShine() {
        // The fade-in and the Lottie playback start together, so the shine appears while its
        // animation is already running.
        val alphaAnimation = createAlphaAnimation(shineDuration, 0f, 1f)
        requireView().findViewById<LottieAnimationView>(R.id.yellowShine).startAnimation(alphaAnimation)
        requireView().findViewById<LottieAnimationView>(R.id.yellowShine).playAnimation()
    }

    override fun showSpinner() {
        requireView().findViewById<ProgressBar>(R.id.tellySpinner).gone()
    }

    override fun hideSpinner() {
        requireView().findViewById<ProgressBar>(R.id.tellySpinner).visible()
    }

    override fun hideTelly() {
        requireView().findViewById<ImageView>(R.id.tellyImage).visible()
    }

    override fun hideCrown() {
        requireView().findViewById<ImageView>(R.id.crownImage).visible()
    }

    override fun hideVideoHint() {
        requireView().findViewById<TextView>(R.id.videoHint).visible()
    }

    override fun hideUnlockButton() {
        requireView().findViewById<Button>(R.id.unlockButton).visible()
    }

    override fun hidePremiumHint() {
        requireView().findViewById<TextView>(R.id.premiumHint).visible()
    }

    override fun hideSongsButton() {
        requireView().findViewById<Button>(R.id.songsButton).visible()
    }

    /**
     * Hides the price text and starts the shimmer in its place; showPriceInfo reverses both
     * steps.
     */
    override fun showPriceLoading() {
        with(requireView().findViewById<TextView>(R.id.textItemPrice)) {
            invisible()
        }
        with(requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo)) {
            visible()
            startShimmer()
        }
    }

    override fun showPriceInfo() {
        // The price text is shown before the shimmer is hidden and stopped, the reverse order of
        // showPriceLoading.
        with(requireView().findViewById<TextView>(R.id.textItemPrice)) {
            visible()
        }
        with(requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo)) {
            invisible()
            stopShimmer()
        }
    }

    override fun setPriceText(price: String?) {
        // A null price leaves the TextView empty.
        requireView().findViewById<TextView>(R.id.textItemPrice).text = price
    }
}
