/*
 * Shows a fixed series of onboarding pages in a ViewPager2 that the user cannot swipe, with a
 * pulsing next button, a skip button and a page indicator, all driven by a GamePresenter. The
 * fragment attaches itself as the presenter's view in onStart and detaches in onStop, so presenter
 * calls that reach the views happen between those two. Button clicks go to the presenter as
 * onNextPage or moveToLastPage. The presenter then moves the pager with setCurrentPage or
 * scrollToPage, and each page selection the pager reports comes back through onPageChanged. Page
 * content comes from PlanStepTable.pagerSteps(), and each page's layout presenter is made by
 * OnboardingLayouts.
 */
package app.onboarding6

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import featurelayout.FeatureLayoutPresenter
import featurelayout.FeatureLayoutProvider
import app.game.GamePresenter
import app.game.GameView
import app.onboarding7.OnboardingLayouts
import app.ui.onboarding.OnBoardingPagerAdapter
import app.ui.onboarding.PurchaseHost
import pagetype.OnBoardingPageType
import onboarding.PlanStepTable
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.OnBoardingPulseButton
import com.rd.PageIndicatorView
import ui.PageFadeTransformer
import ui.screens.ScreenDataFragment

internal class OnBoardingPagerFragment : ScreenDataFragment<GameView, GamePresenter>(), GameView,
    PurchaseHost, FeatureLayoutProvider {

    private val pageDelegate = OnboardingLayouts()

    /**
     * Built once, on its first access in initPresenter, from the activity's subcomponent, and then
     * used to inject into this fragment.
     */
    override val componentLazy by lazy {
        activitySubComponent2.practiceBuilder
            .build()
    }

    /**
     * ViewPager2 also calls onPageSelected for programmatic setCurrentItem calls, so the presenter
     * hears of the pages it moves to itself, not just user-driven ones.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            presenter.onPageChanged(position)
        }
    }

    // Views of the inflated layout
    private val actionButton: OnBoardingPulseButton
        get() = view!!.findViewById(R.id.actionButton)

    /**
     * Each of these getters runs findViewById again on every access, and view!! throws if it is
     * called while the fragment has no view.
     */
    private val skipButton: Button
        get() = view!!.findViewById(R.id.skipButton)

    private val pager: ViewPager2
        get() = view!!.findViewById(R.id.pager)

    private val pageIndicator: PageIndicatorView
        get() = view!!.findViewById(R.id.pageIndicator)

    override fun createView(): View {
        // layout resource id
        return View.inflate(context, R.layout.fragment_on_boarding_pager, null)
    }

    override fun initPresenter() {
        componentLazy.inject(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    /**
     * Detaching comes before super.onStop so the presenter stops reaching these views before the
     * screen leaves the foreground.
     */
    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        actionButton.setOnClickListener { onNextClick() }
        skipButton.setOnClickListener { onSkipClick() }

        // With swiping off, the page changes only through setCurrentPage and scrollToPage.
        pager.isUserInputEnabled = false
        pager.setPageTransformer(PageFadeTransformer())
        pager.adapter = OnBoardingPagerAdapter(this, PlanStepTable.pagerSteps())
        pager.registerOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Jumps without animation; scrollToPage is the animated counterpart.
     */
    override fun setCurrentPage(position: Int) {
        pager.setCurrentItem(position, false)
    }

    override fun setActionButtonText(text: String) {
        actionButton.setText(text)
    }

    override fun setPageIndicatorSelection(position: Int) {
        pageIndicator.setSelection(position)
    }

    override fun setSkipButtonVisible(isVisible: Boolean) {
        skipButton.isVisible = isVisible
    }

    override fun createPageAdapter(page: OnBoardingPageType): FeatureLayoutPresenter {
        return pageDelegate.createPageAdapter(page)
    }

    override fun scrollToPage(position: Int) {
        pager.setCurrentItem(position, true)
    }

    private fun onSkipClick() {
        presenter.moveToLastPage()
    }

    private fun onNextClick() {
        presenter.onNextPage()
    }

}
