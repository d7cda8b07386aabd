/*
 * Plays a two-stage unlock sequence over an instrument view. Construction inflates a shared
 * unlocking layout and then the subclass layout, and pins unlockingView to instrumentView's edges.
 * unlockInstrument binds the item, shows the overlay and starts looping animations on the
 * background, blur, Lottie and scale views. showUnlockingAnimation continues from the values those
 * animations reach, plays the finish Lottie and hides the overlay when it ends. Child views are
 * found once per id through viewCache.
 */
package com.dradario.piano.ui.instruments.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R
import instruments.InstrumentUnlockOverlay
import instrument.model.InstrumentItem
import app.ui.util2.AnimationUtils2.createFadeOutAnimation
import app.ui.util2.AnimationUtils2.createScaleAnimation
import app.ui.util2.AnimationUtils2.setEndListener
import app.ui.util2.setInvisible as invisible
import animation3.onAnimationFinished
import app.ui.util2.setVisible as visible

abstract class BaseInstrumentUnlockOverlayView<InstrumentItemT : InstrumentItem>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr), InstrumentUnlockOverlay<InstrumentItemT> {

    /**
     * Only findViewCached reads or writes this map, and nothing in the class removes entries.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Connects one side of unlockingView to the same side of instrumentView with zero margin.
     * Doing this for all four sides makes unlockingView match the instrument's bounds.
     */
    private fun connectToInstrument(
        constraintSet: ConstraintSet,
        instrumentView: View,
        side: Int
    ) {
        constraintSet.connect(R.id.unlockingView, side, instrumentView.id, side, 0)
    }

    /**
     * Meant to follow unlockInstrument. It starts from the values that call leaves, such as
     * scaleView at 1.05, blur at 1.5 and background at 0.9, and it plays the finish animation
     * loaded there.
     */
    override fun showUnlockingAnimation() {
        val unlockingBackgroundView = findViewCached(R.id.unlockingBackground)!!

        // The background rises from its held 0.9 to full opacity over 150 ms, then fades out over
        // 500 ms.
        val alphaChangeAnimation = AlphaAnimation(0.9f, 1f).apply {
            duration = 150
        }

        val alphaAnimation = createFadeOutAnimation(500, DecelerateInterpolator(), true)

        setEndListener(alphaChangeAnimation) {
            unlockingBackgroundView.startAnimation(alphaAnimation)
        }

        unlockingBackgroundView.startAnimation(alphaChangeAnimation)

        val unlockingBlur = findViewCached(R.id.unlockingBlur) as ImageView

        unlockingBlur.startAnimation(
            createScaleAnimation(
                1.5f,
                1.2f,
                1000,
                AccelerateInterpolator()
            )
        )

        // Stops the looping unlock animation before the finish animation takes its place.
        lottieView.apply {
            cancelAnimation()
            invisible()
        }

        // scaleView pops from 1.05 to 1.2 in 150 ms, then settles back to 1 over 400 ms.
        val scaleAnimation = createScaleAnimation(
            1.05f,
            1.2f,
            150,
            AccelerateInterpolator()
        )

        val endScaleAnimation = createScaleAnimation(
            1.2f,
            1f,
            400,
            DecelerateInterpolator(),
            true
        )

        setEndListener(scaleAnimation) {
            scaleView.startAnimation(endScaleAnimation)
        }

        scaleView.startAnimation(scaleAnimation)

        finishLottieView.run {
            visible()
            playAnimation()
            // The overlay stays visible until this animation finishes, then hides together with
            // the finish view. By contrast, hide() hides the overlay at once.
            onAnimationFinished {
                invisible()
                this@BaseInstrumentUnlockOverlayView.invisible()
            }
        }
    }

    protected abstract val finishLottieView: LottieAnimationView
    protected abstract val lottieView: LottieAnimationView
    protected abstract val scaleView: View

    /**
     * Starts the waiting state, which keeps running until showUnlockingAnimation is called.
     */
    open suspend fun unlockInstrument(instrumentItem: InstrumentItemT) {
        bindInstrument(instrumentView, instrumentItem)

        visible()

        val unlockingBackgroundView = findViewCached(R.id.unlockingBackground)!!

        // fillAfter holds the background at 0.9 alpha after the 1000 ms fade-in.
        unlockingBackgroundView.startAnimation(AlphaAnimation(0f, 0.9f).apply {
            duration = 1000
            interpolator = AccelerateInterpolator()
            fillAfter = true
        })

        val unlockingBlur = findViewCached(R.id.unlockingBlur) as ImageView

        // The blur grows from 1.2 to 1.5 after an 800 ms delay. The block passed in then starts a
        // 1500 ms pulse between 1.5 and 1.3 that reverses forever.
        unlockingBlur.startAnimation(
            createScaleAnimation(
                1.2f,
                1.5f,
                1000,
                DecelerateInterpolator(),
                startOffset = 800
            ) {

                val secondAnimation =
                    createScaleAnimation(1.5f, 1.3f, 1500).apply {
                        repeatMode = Animation.REVERSE
                        repeatCount = Animation.INFINITE
                    }

                val unlockingBlur =
                    findViewCached(R.id.unlockingBlur) as ImageView

                unlockingBlur.startAnimation(secondAnimation)
            }
        )

        lottieView.run {
            visible()
            setAnimation(R.raw.ui_rewardedunlock)
            playAnimation()

            // After the first loop only the tail of the animation keeps repeating
            var repeated = false
            // The flag makes setMinAndMaxProgress run only on the first repeat, so later loops
            // play progress 0.75 to 1.
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    if (!repeated) {
                        setMinAndMaxProgress(0.75f, 1f)
                        repeated = true
                    }
                }
            })
        }

        // Only loaded here, and showUnlockingAnimation plays it.
        finishLottieView.setAnimation(R.raw.ui_rewardedunlockwithwipe)

        // scaleView grows from 1 to 1.2 over 1000 ms, then eases to 1.05 in 150 ms, where
        // showUnlockingAnimation later starts.
        val scaleAnimation = createScaleAnimation(
            1f,
            1.2f,
            1000,
            AccelerateInterpolator()
        )

        val endScaleAnimation = createScaleAnimation(
            1.2f,
            1.05f,
            150,
            AccelerateInterpolator(),
            true
        )

        setEndListener(scaleAnimation) {
            scaleView.startAnimation(endScaleAnimation)
        }

        scaleView.startAnimation(scaleAnimation)
    }

    protected abstract fun bindInstrument(instrument: View, item: InstrumentItemT)

    @get:LayoutRes
    protected abstract val layoutRes: Int
    protected abstract val instrumentView: View

    override fun hide() {
        invisible()
    }

    /**
     * The !! throws if the shared layout has no unlockingBackground.
     */
    fun setOnInstrumentClickListener(clickListener: InstrumentScreenView) {
        instrumentView.setOnClickListener {
            clickListener.showEmptyState()
        }
        findViewCached(R.id.unlockingBackground)!!.setOnClickListener {
            clickListener.showContent()
        }
    }

    fun findViewCached(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    init {
        // The shared layout is inflated before the subclass layout, so children from both exist
        // when the constraints are cloned below.
        inflate(context, R.layout.overlay_instrument_unlocking, this)
        inflate(context, layoutRes, this)

        // A clickable overlay consumes taps, so they do not fall through to the views beneath it.
        isClickable = true
        isFocusable = true
        ConstraintSet().apply {
            clone(this@BaseInstrumentUnlockOverlayView)
            connectToInstrument(this, instrumentView, ConstraintSet.START)
            connectToInstrument(this, instrumentView, ConstraintSet.TOP)
            connectToInstrument(this, instrumentView, ConstraintSet.END)
            connectToInstrument(this, instrumentView, ConstraintSet.BOTTOM)
            applyTo(this@BaseInstrumentUnlockOverlayView)
        }
    }
}
