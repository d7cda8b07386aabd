/*
 * Drives a more-apps card carousel as the view side of a MoreAppsPresenter. The constructor wires
 * the back button, snapping and cyclic layout. showApps then installs the adapter, page indicator
 * and scroll listener for a given app list. Lifecycle calls attach the view in onStart and detach
 * it in onStop. Clicks and scroll syncing both reach the presenter through onIconClicked with an
 * index already reduced to the real list size.
 */
package app.moreapps2

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dradario.moreapps.android.R
import com.dradario.moreapps.android.view.CycledViewIndicator
import com.dradario.moreapps.android.view.CyclicLayoutManager
import com.dradario.moreapps.model.entity.AppModel
import moreapps.mvp.MoreAppsPresenter
import moreapps.mvp.MoreAppsView
import app.moreapps.ScreenLifecycle

abstract class CardsDisplayer(
    private val rootView: View,
    private val activity: Activity,
    private val presenter: MoreAppsPresenter,
    private val showBackButton: Boolean
) : MoreAppsView, ScreenLifecycle {

    /**
     * The back button is either wired to the presenter or removed from layout with GONE, so no
     * empty slot stays behind when it is hidden.
     */
    init {
        if (showBackButton)
            rootView.findViewById<ImageButton>(R.id.ivBackButton).setOnClickListener { presenter.isReady() }
        else
            rootView.findViewById<ImageButton>(R.id.ivBackButton).visibility = View.GONE
        // PagerSnapHelper makes a fling settle on a single card, so the list behaves like a pager
        // rather than scrolling freely.
        PagerSnapHelper().attachToRecyclerView(rootView.findViewById(R.id.rvApps))
        rootView.findViewById<RecyclerView>(R.id.rvApps).layoutManager = CyclicLayoutManager(rootView.context)
    }

    override fun showMessage(sku: String) = presenter.openLink(sku)

    /**
     * Only becoming visible re-registers this view with the presenter; hiding leaves the
     * registration to onStop.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) presenter.setView(this)
    }

    override fun scrollToItem(position: Int) {
        rootView.findViewById<CycledViewIndicator>(R.id.circleIndicator).currentPosition = position
    }

    open fun hideBanner() {
        Log.d("CardsDisplayer", "hideBanner")
    }

    open fun setTitle(title: String) {
        rootView.findViewById<TextView>(R.id.tvTitle).text = title
    }

    /**
     * The list and the page indicator are moved to the same position, so the dots stay in step
     * with a programmatic jump.
     */
    open fun scrollToPage(position: Int) {
        rootView.findViewById<RecyclerView>(R.id.rvApps).scrollToPosition(position)
        rootView.findViewById<CycledViewIndicator>(R.id.circleIndicator).apply { currentPosition = position }
    }

    /**
     * A new adapter and scroll listener are created on each call; the indicator is sized to the
     * real app count before the list is shown.
     */
    open fun showApps(apps: List<AppModel>) {
        val glideRequests: RequestManager = Glide.with(activity)
        val adapter = AppCardAdapter(apps, glideRequests)
        rootView.findViewById<CycledViewIndicator>(R.id.circleIndicator).apply { setItemCount(apps.size) }
        rootView.findViewById<RecyclerView>(R.id.rvApps).apply {
            this.adapter = adapter
            addOnScrollListener(CyclicScrollListener(this@CardsDisplayer, apps.size))
        }
        adapter.apply {
            clickListener = object : AppCardAdapter.OnAppClickListener {
                override fun onAppClicked(position: Int) {
                    // Positions from the cyclic list can exceed the list size, so they are folded
                    // back: with 5 apps, position 12 gives index 2.
                    presenter.onIconClicked(position % apps.size)
                }
            }
        }
    }

    override fun onStart() {
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
    }

    companion object {
        /**
         * Called with a scrolled-to position: with realCount 5, position 7 gives index 2; nothing
         * happens for -1, or when the indicator's getIndicatorCount() already equals that index,
         * otherwise the presenter is told index 2.
         */
        fun syncIndicator(displayer: CardsDisplayer, position: Int, realCount: Int) {
            val indicatorCount = position % realCount
            if (position == -1) return
            if (displayer.rootView.findViewById<CycledViewIndicator>(R.id.circleIndicator).getIndicatorCount() == indicatorCount) return
            displayer.presenter.onIconClicked(indicatorCount)
        }

        fun getPresenter(displayer: CardsDisplayer): MoreAppsPresenter {
            return displayer.presenter
        }
    }
}
