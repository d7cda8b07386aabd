package app.ui.onboarding

import android.view.View
import android.view.ViewGroup
import app.di.ScreenComponent
import com.dradario.piano.games.music.keyboard.R
import pagepresenter.OnBoardingPagePresenter
import pagetype.OnBoardingPageType

/**
 * Uses Any as its view type, so no page-specific view interface is required.
 */
class MultiSubsPageFragment : BaseOnBoardingPageFragment<Any, OnBoardingPagePresenter<Any>>() {
    override val pageType: OnBoardingPageType = OnBoardingPageType.MULTISUBS

    override fun inflatePageView(container: ViewGroup): View =
        layoutInflater.inflate(R.layout.view_feature_layout_multisubs, container, false)

    override fun injectPageComponent(parentComponent: ScreenComponent) {
        // This page is injected through configBuilder from the parent's component.
        parentComponent.configBuilder.build().inject(this)
    }
}
