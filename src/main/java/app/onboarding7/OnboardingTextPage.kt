/*
 * Shows one onboarding text page. inflate adds the text layout to the parent, fills the title and
 * description from the resource ids given to the constructor, and keeps both views for animation.
 * animateIn passes those views to the animator's clearAnimations, and animateOut passes them to
 * animateStaggered. Before inflate runs, both calls do nothing.
 */
package app.onboarding7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.annotation.StringRes
import animation2.StaggeredAlphaAnimator
import com.dradario.piano.games.music.keyboard.R
import featurelayout.FeatureLayoutPresenter

class OnboardingTextPage(
    @StringRes private val titleRes: Int,
    @StringRes private val descriptionRes: Int
) : FeatureLayoutPresenter {

    private var textViews: List<View>? = null

    private val fadeAnimator = StaggeredAlphaAnimator(
        duration = 1200,
        interpolator = AccelerateInterpolator()
    )

    override fun inflate(parent: ViewGroup) {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout is added to parent and the returned view is parent
        // itself; the lookups below search the whole parent.
        val rootView = inflater.inflate(R.layout.interactive_on_boarding_text_layout, parent, true)
        val titleText = rootView.findViewById<TextView>(R.id.titleText)
        val descriptionText = rootView.findViewById<TextView>(R.id.descriptionText)
        // The animator gets the title first and the description second.
        textViews = listOf(titleText, descriptionText)
        titleText.setText(titleRes)
        descriptionText.setText(descriptionRes)
    }

    override fun animateIn() {
        textViews
            ?.let { fadeAnimator.clearAnimations(it) }
    }

    override fun animateOut() {
        textViews
            ?.let { fadeAnimator.animateStaggered(it) }
    }

    companion object {
    }
}
