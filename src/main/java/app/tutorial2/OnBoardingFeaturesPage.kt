/*
 * Binds one onboarding page's content to a page view and animates its title, feature list and info
 * text sliding in or out. OnBoardingPageAdapter owns two of these and on each animation frame
 * calls slideLeft on the outgoing page and slideIn on the incoming one with the same 0-to-1
 * progress. Link clicks in the info text are forwarded to the FeaturePageListener.
 */
package app.tutorial2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.util2.ActivityUtils.isRtl
import app.ui.util2.setInvisible
import app.ui.util2.setVisible
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.onboardingfancyvideo.view.InfoLinksTextView
import com.dradario.piano.ui.views.OnBoardingFeaturesPageView
import onboarding.OnBoardingPage

class OnBoardingFeaturesPage(
    val pageView: View,
    val listener: FeaturePageListener
) {

    private companion object

    // animation parameters

    private val slideOffset: Float = pageView.context.resources.getDimension(R.dimen.on_boarding_page_slide_offset).let {
        // The slide offset is negated for right-to-left layouts so pages move in the mirrored
        // direction.
        if (isRtl(pageView.context)) -it else it
    }

    // ui

    private var infoHidden: Boolean = false

    // initialization

    init {
        pageView.findViewById<InfoLinksTextView>(R.id.tvInfoLinks).setCallback(object : InfoLinksTextView.Callback {
            override fun onFirstLinkClick() = listener.onLinkTwoClicked()

            override fun onSecondLinkClick() = listener.onLinkOneClicked()
        })
    }

    // page data binding

    fun bind(pageData: OnBoardingPage) {
        val pageContent = pageData.content

        pageView.findViewById<OnBoardingFeaturesPageView>(R.id.featurePageView)
            .setTitle(pageContent.title)
        // Blank feature strings are dropped, so the view gets from zero to five features.
        pageView.findViewById<OnBoardingFeaturesPageView>(R.id.featurePageView)
            .setFeatures(
                listOf(
                    pageContent.feature1,
                    pageContent.feature2,
                    pageContent.feature3,
                    pageContent.feature4,
                    pageContent.feature5
                ).filter { !it.isBlank() }
            )

        // info text views

        pageView.findViewById<TextView>(R.id.tvInfo).text = pageContent.info

        pageView.findViewById<InfoLinksTextView>(R.id.tvInfoLinks).setLinks(pageContent.firstLink, pageContent.secondLink)

        (pageData as? OnBoardingPage.ChoicePage)?.let {
            // Only a ChoicePage sets info visibility; for other page types tvInfo and infoHidden
            // keep what the previous bind left, which matters because the adapter reuses each page
            // view.
            if (it.isSkippable) {
                pageView.findViewById<TextView>(R.id.tvInfo).apply {
                    setVisible()
                }

                infoHidden = false
            } else {
                pageView.findViewById<TextView>(R.id.tvInfo).apply {
                    setInvisible()
                }

                infoHidden = true
            }
        }
    }

    // animation

    fun slideLeft(progress: Float) {
        // Outgoing progress is inverted to run from 1 to 0, and the title lags: at progress 0.5
        // the title gets 0.375 and the features 0.625, so the title clears first.
        val progress = 1 - progress
        val titleProgress = clampProgress((progress - 0.2F) / 0.8F)
        val featuresProgress = clampProgress(progress / 0.8F)

        applyTransforms(-slideOffset, progress, titleProgress, featuresProgress)
    }

    fun slideIn(progress: Float) {
        // Incoming order is reversed, with the title leading: at progress 0.5 the title gets 0.625
        // and the features 0.375.
        val titleProgress = clampProgress(progress / 0.8F)
        val featuresProgress = clampProgress((progress - 0.2F) / 0.8F)

        applyTransforms(slideOffset, progress, titleProgress, featuresProgress)
    }

    private fun applyTransforms(offset: Float, infoAlpha: Float, titleProgress: Float, featuresProgress: Float) {
        val tvTitle = pageView.findViewById<OnBoardingFeaturesPageView>(R.id.featurePageView).findViewById<TextView>(R.id.tvTitle)
        // Each element shifts by offset times its remaining progress and stays transparent until
        // progress 0.5; at 0.75 it sits at a quarter of the offset with alpha 0.5.
        tvTitle.translationX = offset * (1F - titleProgress)
        tvTitle.alpha = clampProgress((titleProgress - 0.5F) / 0.5F)

        val featuresContainerLayout = pageView.findViewById<OnBoardingFeaturesPageView>(R.id.featurePageView).findViewById<LinearLayout>(R.id.featuresContainerLayout)
        featuresContainerLayout.translationX = offset * (1F - featuresProgress)
        featuresContainerLayout.alpha = clampProgress((featuresProgress - 0.5F) / 0.5F)

        // tvInfo alpha is left alone while info is hidden; the links always fade with infoAlpha.
        if (!infoHidden) {
            pageView.findViewById<TextView>(R.id.tvInfo).alpha = infoAlpha
        }

        pageView.findViewById<InfoLinksTextView>(R.id.tvInfoLinks).alpha = infoAlpha
    }

    private fun clampProgress(value: Float): Float {
        return value.coerceIn(0F, 1F)
    }

    interface FeaturePageListener {
        fun onLinkOneClicked()

        fun onLinkTwoClicked()
    }
}
