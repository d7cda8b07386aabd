/*
 * A horizontal, vertically centred row that inflates the star-count layout and shows a formatted
 * total. setStarCount writes the number and makes the row visible. When animated, it waits for
 * layout and then plays a one-shot Lottie burst, placed in the activity's content FrameLayout over
 * the star icon. Only one burst is tracked in lottieView: a new call cancels and removes the
 * previous one, the finish callback removes its own view, and detaching from the window cancels
 * the running animation.
 */
package com.dradario.piano.ui.gameprogress

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import animation3.onAnimationFinished
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R
import app.ui.util2.ActivityUtils.getContentView
import app.ui.util2.doOnLayout
import app.ui.util2.removeFromParent
import app.ui.util2.setVisible as show
import app.ui.util.locationInWindow

class AllStarsCountLabel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewCache = mutableMapOf<Int, View>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.all_stars_count_section_new, this)
    }

    private var lottieView: LottieAnimationView? = null

    private fun clearLottieAnimationView() {
        removeFromParent(lottieView)
        lottieView = null
    }

    fun setStarCount(starsAmount: Int, isAnimated: Boolean) {
        findViewCached<TextView>(R.id.allStarsCountText)!!
            .text = context.getString(R.string.formatted_number, starsAmount)

        show()

        if (isAnimated) {
            // Layout must finish first, because the burst position uses this view's window
            // location and the star icon's measured size.
            doOnLayout(this) {
                // The previous burst is cancelled and removed so that two overlays never stack.
                lottieView?.cancelAnimation()
                clearLottieAnimationView()
                lottieView = LottieAnimationView(context).apply {
                    setAnimation(R.raw.stars_progress_animation)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }

                (context as? Activity)?.let { activity ->
                    (getContentView(activity) as? FrameLayout)?.let { layout ->
                        val lottieSize = resources.getDimensionPixelSize(R.dimen.stars_animation_lottie_size)
                        val lottieSizeHalf = lottieSize / 2
                        val lottieWidth = lottieSize
                        val lottieHeight = resources.getDimensionPixelSize(R.dimen.stars_animation_lottie_height)
                        val lottieHeightHalf = lottieHeight / 2

                        // The burst is centred on the label's window origin offset by the star
                        // icon's size. For example, at location (100, 300) with a 40×40 icon, size
                        // 120 and height 80: leftMargin = 100 + 40 − 60 = 80 and topMargin = 300 +
                        // 40 − 40 = 300.
                        layout.addView(lottieView, FrameLayout.LayoutParams(lottieWidth, lottieHeight).apply {
                            val location = locationInWindow(this@AllStarsCountLabel)
                            leftMargin = location.x + findViewCached<ImageView>(R.id.imageStar)!!.width - lottieSizeHalf
                            topMargin = location.y + findViewCached<ImageView>(R.id.imageStar)!!.height - lottieHeightHalf
                        })
                    }
                }

                // The identity check stops a finished older burst from clearing the reference to a
                // newer one.
                lottieView?.let { view ->
                    view.onAnimationFinished {
                        removeFromParent(view)
                        if (lottieView === view) lottieView = null
                    }
                }

                lottieView?.playAnimation()
            }
        }
    }

    /**
     * Only the animation is cancelled here; the overlay view stays in the content frame.
     */
    override fun onDetachedFromWindow() {
        lottieView?.cancelAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * Same memoized lookup as above: misses are not cached and return null, and the cast is
     * unchecked.
     */
    private fun <T : View> findViewCached(id: Int): T? {
        if (!viewCache.containsKey(id)) {
            val view = findViewById<View>(id)

            if (view != null) viewCache[id] = view
            else return null
        }

        @Suppress("UNCHECKED_CAST")
        return viewCache[id] as T
    }

}
