package app.game

import app.onboarding9.ComponentContract

/**
 * The paged onboarding screen as its presenter drives it: the current page, the text of the
 * action button, the page indicator and whether the skip button shows.
 */
interface GameView : ComponentContract {

    /**
     * Jumps to the page without animation.
     */
    fun setCurrentPage(position: Int)

    /**
     * Moves to the page with an animation.
     */
    override fun scrollToPage(position: Int)

    fun setActionButtonText(text: String)

    fun setPageIndicatorSelection(position: Int)

    fun setSkipButtonVisible(isVisible: Boolean)
}
