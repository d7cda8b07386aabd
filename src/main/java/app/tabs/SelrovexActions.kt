package app.tabs

import app.selrovex.presenter.SelrovexContract

/**
 * What the song list screen reports to its presenter: the drawer, the toolbar buttons, the
 * category tabs and the song at the top of the list.
 */
interface SelrovexActions : SelrovexContract<SelrovexView> {

    fun onDrawerOpened()

    fun onDrawerClosed()

    fun onDrawerItemClick(position: Int)

    fun onPurchaseButtonClick()

    fun onLightningOfferButtonClicked()

    fun onReviewUsButtonClick()

    fun onDailyMissionsButtonClick()

    fun onLikeButtonClick()

    fun openSearch()

    fun onTabSelected(position: Int)

    fun onTabUnselected(position: Int)

    fun onTabReselected(position: Int)

    fun onSongSelected(position: Int)
}
