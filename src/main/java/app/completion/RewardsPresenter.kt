package app.completion

import dailymission.AdListener
import presenter.CompletePresenter

/**
 * The rewards screen's presenter: bound while the screen is started, with the song-list and gift
 * buttons.
 */
interface RewardsPresenter : CompletePresenter<RewardsView>, AdListener {

    fun onSelrovexClicked()
}
