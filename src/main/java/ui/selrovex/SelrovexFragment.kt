/*
 * Runs the song-selection screen for its presenter: a toolbar options menu, a strip of category
 * tabs above a song list, and a navigation drawer on the start side. Taps on menu items, tabs,
 * drawer rows and the search icon go to the presenter, and the view methods below are the calls
 * the presenter can make back to scroll, toggle items and show dialogs. The options menu reaches
 * the suspend methods through a conflated broadcast channel. onCreateOptionsMenu offers each
 * inflated menu, and each menu lookup waits in loadMenu, so a menu change can be requested before
 * the menu exists. The channel lives from onViewCreated to onDestroyView, and the presenter holds
 * this view only between onResume and onPause.
 */
package ui.selrovex

import app.mvp3.BaseViewAlert
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.CategorySection
import app.flowutil.CategoryList
import app.flowutil.offerIfOpen
import app.presentation.base.PresenterFragment
import app.tabs.SelrovexActions
import app.tabs.SelrovexView
import app.ui.util.setMenuItemClickListener
import app.ui.util.setMenuItemVisible
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.gameprogress.AllStarsCountLabel
import com.dradario.piano.ui.songs.selrovex.views.CategoryTabView
import com.dradario.piano.ui.songs.selrovex.views.GiftMenuButton
import com.dradario.piano.ui.songs.selrovex.views.LightningOfferButton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import menu.items.DrawerMenuItem
import kotlin.math.roundToInt
import kotlin.math.sqrt

class SelrovexFragment : PresenterFragment<SelrovexView, SelrovexActions>(), SelrovexView {

    override fun recyclerViewId(): Int = R.id.songsRecyclerView

    /**
     * Holds the latest inflated options menu for loadMenu. It is null before onViewCreated and
     * after onDestroyView, and every menu helper then returns without doing anything.
     */
    private var menuChannel: BroadcastChannel<Menu>? = null

    /**
     * The component is built with this fragment and then injects into it, so this must run before
     * anything touches presenter.
     */
    override fun initPresenter() {
        val builder = appComponent().selrovexComponentBuilder()
        builder.fragment(this)
        builder.build().inject(this)
    }

    /**
     * Click listeners are wired before the menu is offered, so a loadMenu caller always gets a
     * menu that is already interactive. A later re-inflation replaces the conflated value, and
     * later lookups see the new menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_selrovex, menu)
        setupMenuActions(menu)
        menuChannel?.offerIfOpen(menu)
    }

    /**
     * Closing the channel ends its open subscriptions, so a lookup still waiting in loadMenu
     * finishes with null instead of suspending past the view's life.
     */
    override fun onDestroyView() {
        menuChannel?.close()
        menuChannel = null
        super.onDestroyView()
    }

    /**
     * Detaching before super keeps the presenter from calling into this view once it stops being
     * resumed.
     */
    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh channel is made for each view, because onDestroyView closes and drops the
        // previous one.
        menuChannel = ConflatedBroadcastChannel()
        (activity as AppCompatActivity).apply {
            setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                // Shows a menu icon as the home indicator on the toolbar, which becomes the
                // support action bar.
                setHomeAsUpIndicator(R.drawable.ic_dehaze_white_24dp)
            }
        }

        requireView().findViewById<View>(R.id.searchIcon).setOnClickListener(::onSearchClick)
        setupNavigationDrawer()
    }

    /**
     * Maps a scroll position in the song list to the presenter's selected-song callback.
     */
    internal fun onSongsScrolled(position: Int) = presenter.onSongSelected(position)

    override fun setupRecyclerView() {
        super.setupRecyclerView()

        // The listener gets this fragment so it can report scroll positions.
        requireView().findViewById<RecyclerView>(R.id.songsRecyclerView)
            .addOnScrollListener(SongsScrollListener(this))
    }

    private fun setupNavigationDrawer() {
        // Radius of the crown's circular constraint: the wide dimension divided by √2, minus half
        // the crown size. For example 100px / 1.414 ≈ 70.7, minus 24 / 2 = 12, gives 58.7, which
        // rounds to 59.
        val navigationHeaderCrownImage: ImageView = requireView().findViewById(R.id.navigationHeaderCrownImage)
        (navigationHeaderCrownImage.layoutParams as ConstraintLayout.LayoutParams).circleRadius =
            (resources.getDimension(R.dimen.constraint_bottom_wide) / sqrt(2.0).toFloat() -
                    resources.getDimension(R.dimen.crown_size) / 2f).roundToInt()
        // The layout params were changed in place, so a new layout pass is needed before the
        // change shows.
        navigationHeaderCrownImage.requestLayout()

        val navigationHeaderAppName: TextView = requireView().findViewById(R.id.navigationHeaderAppName)
        (navigationHeaderAppName.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Moves the app name past the header icon: text margin + gap + icon size. For example
            // 16 + 13 + 40 = 69px.
            marginStart = (
                resources.getDimension(R.dimen.navigation_header_text_start_margin) +
                    (resources.getDimension(R.dimen.margin_13) +
                        resources.getDimension(R.dimen.navigation_header_icon_size))
                ).roundToInt()
        }
        navigationHeaderAppName.requestLayout()

        requireView().findViewById<RecyclerView>(R.id.drawerMenuItemsRecyclerView)
            .apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                // setDrawerMenuItems casts this adapter back, so it relies on this setup having
                // run in onViewCreated.
                adapter = SelrovexNavigationDrawerMenuAdapter(presenter)
            }
        requireView().findViewById<DrawerLayout>(R.id.drawerLayout).apply {
            // Only open and closed events reach the presenter. Slide and state changes are
            // ignored.
            addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerClosed(drawerView: View) {
                    presenter.onDrawerClosed()
                }

                override fun onDrawerOpened(drawerView: View) {
                    presenter.onDrawerOpened()
                }

                override fun onDrawerStateChanged(newState: Int) {}
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            })
        }
    }

    private fun setupMenuActions(menu: Menu) {
        // Each menu item id is bound to its presenter handler. The star count item gets no click
        // handler here.
        menu.setMenuItemClickListener(R.id.purchaseButton, presenter::onPurchaseButtonClick)
        menu.setMenuItemClickListener(R.id.lightningOfferButton, presenter::onLightningOfferButtonClicked)
        menu.setMenuItemClickListener(R.id.reviewUsButton, presenter::onReviewUsButtonClick)
        menu.setMenuItemClickListener(R.id.dailyMissionsButton, presenter::onDailyMissionsButtonClick)
        menu.setMenuItemClickListener(R.id.likeButton, presenter::onLikeButtonClick)
    }

    /**
     * An offset of 0 pins the item to the top. If the layout manager is not a LinearLayoutManager,
     * nothing happens.
     */
    override fun scrollSongsTo(position: Int) {
        (requireView().findViewById<RecyclerView>(R.id.songsRecyclerView).layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(position, 0)
    }

    override fun expandAppBar() {
        // Expands the app bar without animation.
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(true, false)
    }

    override fun showCrownImage() {
        requireView().findViewById<ImageView>(R.id.navigationHeaderCrownImage).setVisible()
    }

    override fun hideCrownImage() {
        requireView().findViewById<ImageView>(R.id.navigationHeaderCrownImage).setGone()
    }

    override fun openDrawer() {
        requireView().findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START)
    }

    override fun closeDrawer() {
        requireView().findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
    }

    private fun onSearchClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.openSearch()
    }

    override fun isDrawerOpen(): Boolean = requireView().findViewById<DrawerLayout>(R.id.drawerLayout)
        .isDrawerOpen(GravityCompat.START)

    /**
     * Replaces the drawer rows through the adapter installed in setupNavigationDrawer.
     */
    override fun setDrawerMenuItems(menuItems: List<DrawerMenuItem>) {
        (requireView().findViewById<RecyclerView>(R.id.drawerMenuItemsRecyclerView).adapter as SelrovexNavigationDrawerMenuAdapter)
            .setItems(menuItems)
    }

    /**
     * The item is made visible first. Then its action view gets the discount text, for example 30
     * formatted through the string resource, and a countdown of remainingTimeMillis. Each step
     * waits for the menu on its own.
     */
    override suspend fun showLightningOffer(discountPercentage: Int, remainingTimeMillis: Long) =
        updateLightningOfferItem(visible = true).also {
            loadMenu()?.findItem(R.id.lightningOfferButton)?.actionView?.let { actionView ->
                (actionView as? LightningOfferButton)?.apply {
                    (findViewById<View>(R.id.discount) as TextView).text = resources.getString(
                        R.string.lightning_offer_button_discount,
                        discountPercentage
                    )
                    startCountdown(remainingTimeMillis)
                }
            }
        }

    override suspend fun hideLightningOfferItem() = updateLightningOfferItem(visible = false)

    override suspend fun showReviewUsItem() = updateReviewUsItem(visible = true)

    override suspend fun hideReviewUsItem() = updateReviewUsItem(visible = false)

    /**
     * Both gift variants show the daily missions item and then only swap the drawable on its
     * GiftMenuButton action view.
     */
    override suspend fun showStaticGiftButton() =
        updateDailyMissionsItem(visible = true).also { findGiftMenuButton()?.setStaticDrawable() }

    override suspend fun animateGiftButton() =
        updateDailyMissionsItem(visible = true).also { findGiftMenuButton()?.setAnimatedDrawable() }

    override suspend fun hideDailyMissionsItem() = updateDailyMissionsItem(visible = false)

    /**
     * The attention dot and the new label are children of the same gift action view. If that view
     * is missing, these calls do nothing.
     */
    override suspend fun showGiftAttention() {
        findGiftMenuButton()?.apply {
            (findViewById<View>(R.id.attentionLabel) as ImageView).setVisible()
        }
    }

    override suspend fun hideGiftAttention() {
        findGiftMenuButton()?.apply {
            (findViewById<View>(R.id.attentionLabel) as ImageView).setGone()
        }
    }

    /**
     * The label is shown and then filled with count through the formatted_number resource.
     */
    override suspend fun showNewLabel(count: Int) {
        findGiftMenuButton()?.apply {
            (findViewById<View>(R.id.newLabel) as AppCompatTextView).apply {
                setVisible()
                text = context.getString(R.string.formatted_number, count)
            }
        }
    }

    override suspend fun hideNewGiftLabel() {
        findGiftMenuButton()?.apply {
            (findViewById<View>(R.id.newLabel) as AppCompatTextView).setGone()
        }
    }

    override suspend fun showPurchaseItem() = updatePurchaseItem(visible = true)

    override suspend fun hidePurchaseItem() = updatePurchaseItem(visible = false)

    override suspend fun showLikeItem() = updateLikeItem(visible = true)

    override suspend fun hideLikeItem() = updateLikeItem(visible = false)

    /**
     * Passes the star total to the star label in the menu, animated or not. If that action view is
     * not an AllStarsCountLabel, nothing changes.
     */
    override suspend fun applyState(value: Int, animate: Boolean) {
        findStarsCountLabel()?.setStarCount(value, animate)
    }

    /**
     * The lambda fetches the context through requireContext only when it is called, not when the
     * fragment is constructed.
     */
    private val alert = BaseViewAlert { requireContext() }

    /**
     * The song list has no empty state of its own.
     */
    override fun showEmpty() {
    }

    /**
     * Errors use the same alert as dialogs, with an empty title.
     */
    override fun showError(message: String) = alert.show("", message)

    override fun showDialog(title: String, message: String) = alert.show(title, message)

    override fun hideDialog() = alert.hide()

    override fun setCategories(categories: CategoryList<CategorySection>) {
        requireView().findViewById<TabLayout>(R.id.tabLayout).apply {
            // Tabs and listeners are cleared first, so repeated calls neither stack tabs nor
            // register the presenter callbacks more than once.
            removeAllTabs()
            clearOnTabSelectedListeners()
            categories.forEach { category ->
                val categoryView = CategoryTabView(requireContext()).also { it.setCategory(category) }
                val tab = newTab()
                tab.setCustomView(categoryView)
                // TabLayout selects the first tab added to an empty strip. The listener is
                // attached only afterwards, so that automatic selection is not reported to the
                // presenter.
                addTab(tab)
            }
            // Each tab event passes only the tab's position to the presenter.
            addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        presenter.onTabSelected(tab.position)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        presenter.onTabUnselected(tab.position)
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                        presenter.onTabReselected(tab.position)
                    }
                }
            )
        }
    }

    override fun setCategoryTabSelected(index: Int, selected: Boolean) {
        requireView().findViewById<TabLayout>(R.id.tabLayout).apply {
            ((getTabAt(index)?.customView as CategoryTabView).findViewById<View>(R.id.name) as TextView)
                .apply {
                    // A selected tab name is shown fully opaque and bold. An unselected one is
                    // half transparent and in normal weight.
                    alpha = if (selected) 1f else .5f
                    setTypeface(Typeface.create(typeface, if (selected) Typeface.BOLD else Typeface.NORMAL))
                }
        }
    }

    override fun selectCategoryTab(index: Int) {
        // Uses the nullable view, so the call is skipped if the view is already gone, and an index
        // without a tab is ignored.
        view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(index)?.select()
    }

    override fun onCategoryScrolled(tabIndex: Int, positionToScroll: Int) {
        scrollSongsTo(positionToScroll)

        // The songs scroll first. The tab is selected 100 ms later, and that selection fires the
        // tab listener and so presenter.onTabSelected.
        launch {
            delay(100)
            selectCategoryTab(tabIndex)
        }
    }

    /**
     * Inflated without a parent, so no root layout params are applied here.
     */
    override fun createView(): View = View.inflate(context, R.layout.fragment_selrovex, null)

    /**
     * Each visibility helper suspends until a menu is available and then toggles one item by id.
     * It does nothing if the channel is null or closes first.
     */
    private suspend fun updatePurchaseItem(visible: Boolean) {
        loadMenu()?.let {
            it.setMenuItemVisible(R.id.purchaseButton, visible)
        }
    }

    private suspend fun updateLightningOfferItem(visible: Boolean) {
        loadMenu()?.let {
            it.setMenuItemVisible(R.id.lightningOfferButton, visible)
        }
    }

    private suspend fun updateReviewUsItem(visible: Boolean) {
        loadMenu()?.let {
            it.setMenuItemVisible(R.id.reviewUsButton, visible)
        }
    }

    private suspend fun updateDailyMissionsItem(visible: Boolean) {
        loadMenu()?.let {
            it.setMenuItemVisible(R.id.dailyMissionsButton, visible)
        }
    }

    private suspend fun updateLikeItem(visible: Boolean) {
        loadMenu()?.let {
            it.setMenuItemVisible(R.id.likeButton, visible)
        }
    }

    /**
     * Returns null when the menu is unavailable or the action view has another type, so callers
     * use safe calls.
     */
    private suspend fun findStarsCountLabel() =
        loadMenu()?.findItem(R.id.starsCount)?.actionView as? AllStarsCountLabel

    private suspend fun findGiftMenuButton() =
        loadMenu()?.findItem(R.id.dailyMissionsButton)?.actionView as? GiftMenuButton

    // Suspends until the options menu has been offered to the channel.
    private suspend fun loadMenu(): Menu? = menuChannel?.openSubscription()?.consumeAsFlow()?.firstOrNull()
}
