/*
 * Onboarding page for the MULTISUBS type: it inflates its own layout and injects itself through
 * the parent's config builder, with no page-specific behavior beyond the base class.
 */
package app.ui.onboarding

import android.view.View
import android.view.ViewGroup
import app.di.ScreenComponent
import app.mvp2.View2
import com.dradario.piano.games.music.keyboard.R
import pagepresenter.OnBoardingPagePresenter
import pagetype.OnBoardingPageType

/**
 * Uses View2 as its view type, so no page-specific view interface is required.
 */
class MultiSubsPageFragment : BaseOnBoardingPageFragment<View2, OnBoardingPagePresenter<View2>>() {
    override val pageType: OnBoardingPageType = OnBoardingPageType.MULTISUBS

    override fun inflatePageView(container: ViewGroup): View =
        layoutInflater.inflate(R.layout.view_feature_layout_multisubs, container, false)

    override fun injectPageComponent(parentComponent: ScreenComponent) {
        // Uses configBuilder, whereas the instruments page uses shareBuilder.
        parentComponent.configBuilder.build().inject(this)
    }
}
