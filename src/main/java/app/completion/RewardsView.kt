package app.completion

import presenter.CompleteView

/**
 * The song-complete screen with rewards (app.screens.RewardsFragment): the stars count and the
 * gift button with its labels.
 */
interface RewardsView : CompleteView {

    suspend fun updateAllStarsCount(stars: Int, animate: Boolean)

    suspend fun showGiftButton()

    suspend fun hideAttentionLabel()

    suspend fun hideGiftButton()

    suspend fun hideNewLabel()

    suspend fun playGiftAnimation()

    suspend fun showAttentionLabel()

    suspend fun showGiftCount(count: Int)
}
