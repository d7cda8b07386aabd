package app.completion

import presenter.CompletePresenter

/**
 * The rewards screen's presenter: bound while the screen is started, with the song-list and gift
 * buttons.
 */
interface RewardsPresenter : CompletePresenter<RewardsView> {

    fun onViewStarted(view: RewardsView)

    fun onSelrovexClick()

    fun onGiftClick()
}
