/*
 * Builds one onboarding page with a title and a list of feature strings. createView inflates the
 * layout into its parent and must run before startTracking or stopTracking, which read the
 * lateinit page view. The header views are cleared of animation on creation and on startTracking,
 * and stopTracking animates them in a stagger.
 */
package onboarding3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import animation2.StaggeredAlphaAnimator
import app.ui.util2.isRtl
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.OnBoardingFeaturesPageView
import kotlinx.android.synthetic.main.fragment_on_boarding_long_page.view.*
import onboarding.FeatureLayoutPresenter

class OnBoardingPage(private val titleResId : Int, private val featuresResIds : List<Int>) : FeatureLayoutPresenter {

    private val timer = StaggeredAlphaAnimator(1200)
    private lateinit var featurePageView : OnBoardingFeaturesPageView

    override fun stopTracking() {
        timer.animateStaggered(featurePageView.headerViews)
    }

    override fun createView(parent: ViewGroup) {
        // Because attachToRoot is true, the returned view is parent itself rather than the
        // inflated root, so the direction and lookup below act on parent.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_on_boarding_long_page, parent,
                true)

        if (parent.context.isRtl) {
            view.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        featurePageView = view.featuresView
        featurePageView.setTitleResId(titleResId)
        featurePageView.setFeaturesResIds(featuresResIds)
        timer.clearAnimations(featurePageView.headerViews)
    }

    override fun startTracking() {
        timer.clearAnimations(featurePageView.headerViews)
    }

    companion object

}
