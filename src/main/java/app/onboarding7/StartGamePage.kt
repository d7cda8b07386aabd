/*
 * Shows the last onboarding page, a single title, and passes that title to a staggered alpha
 * animator: clearAnimations in animateIn and animateStaggered in animateOut.
 */
package app.onboarding7

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import animation2.StaggeredAlphaAnimator
import com.dradario.piano.games.music.keyboard.R
import featurelayout.FeatureLayoutPresenter

class StartGamePage : FeatureLayoutPresenter {

    private val fadeAnimator = StaggeredAlphaAnimator(
            duration = 1200,
            interpolator = AccelerateInterpolator()
    )

    /**
     * Set only by inflate. If animateIn or animateOut runs first, it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleView: TextView

    override fun inflate(parent: ViewGroup) {
        val context = parent.context
        // With a non-null root, View.inflate attaches the layout to parent and returns parent, so
        // the lookup searches the whole parent.
        val rootView = View.inflate(context, R.layout.interactive_on_boarding_title_layout, parent)
        val titleText = rootView.findViewById<TextView>(R.id.titleText)
        titleView = titleText
    }

    override fun animateIn() {
        fadeAnimator.clearAnimations(listOf(titleView))
    }

    override fun animateOut() {
        fadeAnimator.animateStaggered(listOf(titleView))
    }

    companion object {
    }
}
