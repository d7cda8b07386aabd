package app.di

import app.mvp2.View2

/**
 * The view of a paged onboarding screen as BaseOnBoardingPresenter drives it: it can move to a
 * page.
 */
interface BaseComponent : View2 {

    /**
     * Moves to the page with an animation.
     */
    fun scrollToPage(position: Int)
}
