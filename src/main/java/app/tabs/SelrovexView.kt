package app.tabs

import app.category.CategorySection
import app.flowutil.CategoryList
import app.selrovex.presenter.SelrovexContract
import menu.items.DrawerMenuItem

/**
 * The song list screen: its category tabs, the navigation drawer and the toolbar items.
 */
interface SelrovexView : SelrovexContract.View {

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

    suspend fun showStaticGiftButton()

    suspend fun animateGiftButton()

    suspend fun hideDailyMissionsItem()

    suspend fun showGiftAttention()

    suspend fun hideGiftAttention()

    suspend fun showNewLabel(count: Int)

    suspend fun hideNewGiftLabel()

    suspend fun showPurchaseItem()

    suspend fun hidePurchaseItem()

    suspend fun showLikeItem()

    suspend fun hideLikeItem()

    suspend fun setStarsCount(count: Int, animate: Boolean)

    fun setCategories(categories: CategoryList<CategorySection>)

    fun setCategoryTabSelected(index: Int, selected: Boolean)

    fun selectCategoryTab(index: Int)

    fun onCategoryScrolled(tabIndex: Int, positionToScroll: Int)
}
