/*
 * Shows onboarding pages by swapping two OnBoardingFeaturesPage views and animating between them.
 * setPages stores the page data and binds the current page; setCurrentPage swaps the views, binds
 * the new page and starts a 500 ms animator whose frames slide one view out and the other in. init
 * must run before setCurrentPage or dispose, since the animator is lateinit.
 */
package app.tutorial2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import app.ui.util2.setGone
import app.ui.util2.setVisible
import domain.contracts.Initializable
import onboarding.OnBoardingPage

class OnBoardingPageAdapter(
        view1: View,
        view2: View,
        private val listener: PageAdapterListener
) : Initializable, OnBoardingFeaturesPage.FeaturePageListener {

    companion object

    // pages

    private val pages: MutableList<OnBoardingPage> = mutableListOf()

    private var currentPage: Int = 0

    // animation

    private lateinit var pageAnimator: ValueAnimator

    // ui widgets

    private var currentPageView: OnBoardingFeaturesPage = OnBoardingFeaturesPage(view1, this).apply {
        // Only nextPageView starts visible, so the first page is shown through it.
        view1.setGone()
    }

    // next page which goes from right of screen to center

    private var nextPageView: OnBoardingFeaturesPage = OnBoardingFeaturesPage(view2, this).apply {
        view2.setVisible()
    }

    fun setPages(pages: Array<OnBoardingPage>) {
        this.pages.clear()
        this.pages.addAll(pages)

        // An empty array throws here, as index currentPage does not exist.
        val page = this.pages[currentPage]

        nextPageView.bind(page)
    }

    fun setCurrentPage(pageNumber: Int) {
        if (pageNumber == currentPage) return

        currentPage = pageNumber

        // After the swap currentPageView holds the page leaving and nextPageView the one arriving;
        // going from 0 to 1, view2 showing page 0 slides out while view1 gets page 1 and slides
        // in.
        val nextPageView = nextPageView
        this.nextPageView = currentPageView
        this.currentPageView = nextPageView

        // A pageNumber outside pages throws after currentPage and the views have already been
        // swapped.
        val page = pages[pageNumber]

        this.nextPageView.bind(page)
        pageAnimator.start()
    }

    // initialization

    override fun dispose() {
        pageAnimator.cancel()
    }

    override fun init() {
        pageAnimator = ValueAnimator.ofFloat(0F, 1F).setDuration(500L)

        pageAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onPageAnimationEnd()
            }

            override fun onAnimationStart(animation: Animator) {
                onPageAnimationStart()
            }
        })

        pageAnimator.addUpdateListener {
            updatePages(pageAnimator, it)
        }
    }

    // animation handlers

    private fun onPageAnimationEnd() {
        listener.onPagesHidden()

        // The outgoing view is hidden at the end, leaving only the arriving page visible.
        currentPageView.pageView.setGone()
    }

    private fun onPageAnimationStart() {
        nextPageView.pageView.setVisible()

        // currentPage already holds the new number here, since setCurrentPage sets it before
        // starting the animator.
        listener.onPageSelected(currentPage)
    }

    private fun updatePages(pageAnimator: ValueAnimator, update: ValueAnimator) {
        val progress = pageAnimator.animatedValue as Float

        currentPageView.slideLeft(progress)

        nextPageView.slideIn(progress)
    }

    // listener

    override fun onLinkOneClicked() {
        listener.onLinkOneClicked()
    }

    override fun onLinkTwoClicked() {
        listener.onLinkTwoClicked()
    }

    interface PageAdapterListener : OnBoardingFeaturesPage.FeaturePageListener {
        fun onPagesHidden()

        fun onPageSelected(pageNumber: Int)
    }
}
