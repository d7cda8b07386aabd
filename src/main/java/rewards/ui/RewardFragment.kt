/*
 * Drives the reward screen for its presenter: the presenter calls the RewardView methods to show
 * or hide controls, and the fragment reports clicks and animation milestones back to it. The gift
 * sequence runs as a chain of end listeners: the Lottie gift animation, then the star count, then
 * the claim button. After the claim button appears, the presenter receives onClaimButtonShown. The
 * star count animator counts between two values and tells the presenter once when it finishes. The
 * presenter is attached only between onResume and onPause.
 */
package rewards.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.mysterybox.MysteryBoxView
import app.mysterybox.RewardView
import app.ui.util2.AnimationUtils2.createFadeInAnimation
import app.ui.util2.AnimationUtils2.createScaleAnimation
import app.ui.util2.AnimationUtils2.createSpinAnimation
import app.ui.util2.AnimationUtils2.setEndListener
import app.ui.util2.setGone
import app.ui.util2.setInvisible
import app.ui.util2.setVisible

import animation2.TouchableLayout

import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.android.ui.view.TouchesDisablingConstraintLayout
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyConstraintLayout

import ui.screens.RewardedVideoFragment

class RewardFragment : RewardedVideoFragment<RewardView, MysteryBoxView>(),
    RewardView {

    /**
     * Holds the most recent star count animator so onDestroyView can cancel it.
     */
    private var starsAnimator: ValueAnimator? = null

    /**
     * Each of these getters calls requireView and findViewById on every access, so nothing is
     * cached. They throw IllegalStateException if used while the fragment has no view.
     */
    private val spinnerButton: FrameLayout
        get() = requireView().findViewById(R.id.spinnerButton)

    private val imgVideo: ImageView
        get() = requireView().findViewById(R.id.imgVideo)

    private val starsCountContainer: LinearLayout
        get() = requireView().findViewById(R.id.starsCountContainer)

    private val textStarsCount: TextView
        get() = requireView().findViewById(R.id.textStarsCount)

    private val imgMultiplier: ImageView
        get() = requireView().findViewById(R.id.imgMultiplier)

    private val claimButton: FancyConstraintLayout
        get() = requireView().findViewById(R.id.claimButton)

    private val giftAnimationView: LottieAnimationView
        get() = requireView().findViewById(R.id.giftAnimationView)

    private val noThanksText: TextView
        get() = requireView().findViewById(R.id.noThanksText)

    // Reward screen layout resource
    override fun createView(): View = View.inflate(context, R.layout.fragment_reward, null)

    /**
     * Click entry points shared by the listeners set in onViewCreated and by ClickDispatcher kind
     * 0; the clicked view argument is not used.
     */
    companion object {
        fun onClaimClicked(owner: RewardFragment, view: View) {
            owner.presenter.onClaimClick()
        }

        fun onNoThanksClicked(owner: RewardFragment, v: View) {
            owner.presenter.onNoThanksClick()
        }
    }

    /**
     * Hands the root layout to the base class as the TouchableLayout it asks for.
     */
    override fun getPresenterView(): TouchableLayout {
        return requireView().findViewById<TouchesDisablingConstraintLayout>(R.id.rootLayout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<FancyConstraintLayout>(R.id.claimButton).setOnClickListener { onClaimClicked(this, it) }
        // Routes through onNoThanksClicked to presenter.onNoThanksClick.
        requireView().findViewById<TextView>(R.id.noThanksText).setOnClickListener { onNoThanksClicked(this, it) }

        // Starts the rays spinning as soon as the view exists, with 20_000 passed to
        // createSpinAnimation as its duration.
        createSpinAnimation(20_000).apply {
            requireView().findViewById<AppCompatImageView>(R.id.imgRays).startAnimation(this)
        }

        requireView().findViewById<FancyConstraintLayout>(R.id.claimButton).registerViews(requireView().findViewById<ImageView>(R.id.imgMultiplier))
    }

    override fun showSpinnerButton() {
        spinnerButton.setVisible()
    }

    override fun hideSpinnerButton() {
        spinnerButton.setGone()
    }

    override fun showNoThanksButton() {
        noThanksText.setVisible()
    }

    override fun hideNoThanksButton() {
        noThanksText.setInvisible()
    }

    override fun setVideoVisible(visible: Boolean) {
        if (visible) {
            imgVideo.setVisible()
        } else {
            imgVideo.setGone()
        }
    }

    /**
     * Plays the reveal as a chain: gift animation, then the stars container, then the claim button
     * and multiplier. Each step is started from the previous step's end listener.
     */
    override fun playGiftAnimation() {
        // The single scaleIn instance is started on both the claim button and the multiplier, and
        // its end listener fires the presenter callback.
        val scaleIn = createFadeInAnimation(500, AccelerateInterpolator())
        val alpha = createFadeInAnimation(800)
        val scale = createScaleAnimation(0.1f, 1.0f, 800)

        // Passing true shares the set's interpolator, so AccelerateInterpolator(4F) replaces the
        // interpolators of alpha and scale.
        val animValue = AnimationSet(true).apply {
            interpolator = AccelerateInterpolator(4F)
            addAnimation(alpha)
            addAnimation(scale)
        }

        // Cancel is routed to end so the chain still moves on if the gift animation is cancelled.
        // The listener removes itself so repeated calls do not stack listeners.
        giftAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                onAnimationEnd(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                giftAnimationView.removeAnimatorListener(this)
                starsCountContainer.setVisible()
                starsCountContainer.startAnimation(animValue)
                giftAnimationView.setGone()
            }
        })

        // When the stars container's animation ends, the claim controls become visible and animate
        // in.
        setEndListener(animValue) {
            claimButton.setVisible()
            imgMultiplier.setVisible()

            claimButton.startAnimation(scaleIn)
            imgMultiplier.startAnimation(scaleIn)
        }
        setEndListener(scaleIn) {
            presenter.onClaimButtonShown()
        }

        // Both end listeners are registered before playback starts, so the first end event cannot
        // be missed.
        giftAnimationView.setVisible()
        giftAnimationView.playAnimation()
    }

    /**
     * Counts from range.first to range.last over 500 ms and ignores the step. For example, 10..50
     * sets the text through values up to 50, and a range like 5..3 counts down from 5 to 3.
     */
    override fun animateStarsCount(range: IntRange) {
        starsCountContainer.setVisible()
        ValueAnimator.ofInt(
            range.first,
            range.last
        ).apply {
            duration = 500L
            interpolator = AccelerateInterpolator()

            addUpdateListener(StarCountUpdateListener(this@RewardFragment))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    onAnimationEnd(animation)
                }

                // ValueAnimator.cancel calls onAnimationCancel and then onAnimationEnd, and cancel
                // is also forwarded to end here. Without this flag the presenter would get
                // onStarsCountAnimationEnd twice.
                private var ended = false

                override fun onAnimationEnd(animation: Animator) {
                    if (ended) return
                    ended = true
                    presenter.onStarsCountAnimationEnd()
                }
            })
            start()
            starsAnimator = this
        }
    }

    /**
     * Called on every animator frame through StarCountUpdateListener.
     */
    override fun setStarCount(value: Int) {
        textStarsCount.text = getString(R.string.formatted_number_plus_prefix, value)
    }

    /**
     * Jumps straight to the final reward state without any of the playGiftAnimation steps.
     */
    override fun showRewardContent() {
        giftAnimationView.setGone()
        starsCountContainer.setVisible()
        claimButton.setVisible()
        imgMultiplier.setVisible()
    }

    override fun hideRewardControls() {
        spinnerButton.setGone()
        imgMultiplier.setInvisible()
        claimButton.setInvisible()
    }

    override fun onDestroyView() {
        // Cancelling fires the end listener, so a count still running reports
        // onStarsCountAnimationEnd to the presenter here. By this point onPause has already
        // detached the view.
        starsAnimator?.cancel()

        super.onDestroyView()
    }

    /**
     * Fills the presenter through the injector, with module(this) giving the graph this fragment.
     */
    override fun initPresenter() {
        val builder = appComponent().rewardComponentBuilder()
        builder.module(this)
        builder.build().inject(this)
    }

    /**
     * Detaching before super.onPause and attaching after super.onResume limits presenter calls
     * into the view to the resumed period.
     */
    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }
}
