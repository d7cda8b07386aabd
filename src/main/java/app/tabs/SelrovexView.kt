/*
 * Declares what the song-list presenter can ask of its screen. It joins the contract view, the
 * star counter of ContentView (applyState suspends while the count shows) and the daily-mission
 * button. Toolbar items are shown and hidden through suspending calls, so the caller waits until
 * each change returns. Scrolling, the drawer and the tabs are plain calls.
 */
package app.tabs

import app.category.CategorySection
import app.flowutil.CategoryList
import app.selrovex.presenter.SelrovexContract
import app.stars2.ContentView
import dailymission.DailyMissionButtonView
import menu.items.DrawerMenuItem

/**
 * The song list screen: its category tabs, the navigation drawer and the toolbar items.
 */
interface SelrovexView : SelrovexContract.View, ContentView, DailyMissionButtonView {

    fun scrollSongsTo(position: Int)

    fun expandAppBar()

    fun showCrownImage()

    fun hideCrownImage()

    fun openDrawer()

    fun closeDrawer()

    fun isDrawerOpen(): Boolean

    fun setDrawerMenuItems(menuItems: List<DrawerMenuItem>)

    suspend fun showLightningOffer(discountPercentage: Int, remainingTimeMillis: Long)

    suspend fun hideLightningOfferItem()

    suspend fun showReviewUsItem()

    suspend fun hideReviewUsItem()

    /**
     * These redeclare the daily-mission button's members, so a presenter holding this view reaches
     * them without a second reference.
     */
    override suspend fun showStaticGiftButton()

    override suspend fun animateGiftButton()

    override suspend fun hideDailyMissionsItem()

    override suspend fun showGiftAttention()

    override suspend fun hideGiftAttention()

    override suspend fun showNewLabel(count: Int)

    override suspend fun hideNewGiftLabel()

    suspend fun showPurchaseItem()

    suspend fun hidePurchaseItem()

    suspend fun showLikeItem()

    suspend fun hideLikeItem()

    /**
     * Takes the same CategoryList type that CategoryIndexer exposes as categories, so the
     * indexer's list can be passed straight in.
     */
    fun setCategories(categories: CategoryList<CategorySection>)

    fun setCategoryTabSelected(index: Int, selected: Boolean)

    fun selectCategoryTab(index: Int)

    fun onCategoryScrolled(tabIndex: Int, positionToScroll: Int)
}
