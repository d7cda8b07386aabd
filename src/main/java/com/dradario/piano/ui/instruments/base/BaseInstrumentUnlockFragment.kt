/*
 * Connects a presenter-driven instruments screen to its views. The item list goes to the
 * recycler's ListAdapter, star totals go to allStarsCountLabel, unlock and hide calls go to the
 * overlay, and load or retry errors go to errorViewDelegate. The fragment is also the overlay's
 * click listener, so overlay taps return to the presenter through showEmptyState and showContent.
 * Views found by id are kept in viewCache, which is emptied when the view is destroyed.
 */
package com.dradario.piano.ui.instruments.base

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.ListAdapter
import com.dradario.piano.android.ui.view.TouchesDisablingConstraintLayout
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.gameprogress.AllStarsCountLabel
import com.dradario.piano.ui.views.TouchesDisablingRecyclerView
import app.instruments.BaseInstrumentsView
import app.instruments.InstrumentsView
import instrument.model.InstrumentItem
import app.presenter3.BaseViewDelegate
import ui.screens.RewardedVideoFragment
import ui.MessageDialog

/**
 * Shows the instrument list and forwards unlock, hide and animation calls from the presenter to
 * instrumentUnlockOverlay.
 */
abstract class BaseInstrumentUnlockFragment<
    InstrumentItemT : InstrumentItem,
    ViewT : InstrumentsView<InstrumentItemT>,
    PresenterT : BaseInstrumentsView<ViewT>> :
    RewardedVideoFragment<ViewT, PresenterT>(), InstrumentsView<InstrumentItemT>,
    InstrumentScreenView {

    /**
     * Must be assigned before mvpDelegates, showLoadError or showRetryError is used, because
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var errorViewDelegate: MessageDialog

    /**
     * Looked up again on each access. The !! throws if there is no view yet, no recyclerView, or
     * its adapter is not a ListAdapter.
     */
    protected val recyclerAdapter: ListAdapter<InstrumentItemT, *>
        get() = ((findViewCached(R.id.recyclerView) as TouchesDisablingRecyclerView).adapter
            as? ListAdapter<InstrumentItemT, *>)!!

    protected abstract val instrumentsRecyclerView: TouchesDisablingRecyclerView

    override fun getPresenterView(): TouchesDisablingConstraintLayout = touchesDisablingRootLayout

    protected abstract val touchesDisablingRootLayout: TouchesDisablingConstraintLayout
    protected abstract val instrumentUnlockOverlay: BaseInstrumentUnlockOverlayView<InstrumentItemT>
    protected abstract val allStarsCountLabel: AllStarsCountLabel

    override fun disableTouches() {
        instrumentsRecyclerView.setTouchesDisabled(true)
    }

    override suspend fun applyState(value: Int, animate: Boolean) {
        allStarsCountLabel.setStarCount(value, animate)
    }

    override fun showInstruments(instrumentItems: List<InstrumentItemT>) {
        // Submits a separate list, because ListAdapter ignores a resubmit of the same list
        // instance.
        recyclerAdapter.submitList(instrumentItems.toList())
    }

    override suspend fun unlockInstrument(item: InstrumentItemT) {
        instrumentUnlockOverlay.unlockInstrument(item)
    }

    override fun enableTouches() {
        instrumentsRecyclerView.setTouchesDisabled(false)
    }

    override fun hide() {
        instrumentUnlockOverlay.hide()
    }

    override fun showUnlockingAnimation() {
        instrumentUnlockOverlay.showUnlockingAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After this, tapping the instrument calls showEmptyState and tapping the background calls
        // showContent.
        instrumentUnlockOverlay.setOnInstrumentClickListener(this)
    }

    override suspend fun showLoadError() {
        errorViewDelegate.showErrorMessage()
    }

    override suspend fun showRetryError() {
        errorViewDelegate.showNoInternetMessage()
    }

    override fun showContent() {
        presenter.showContent()
    }

    override fun showEmptyState() {
        presenter.showEmptyState()
    }

    override val mvpDelegates: List<BaseViewDelegate<*, *>>
        get() = super.mvpDelegates + listOf(errorViewDelegate)

    /**
     * Returns a cached view, or searches the current fragment view and caches the hit. Misses are
     * not cached, and the result is null while there is no view.
     */
    fun findViewCached(@IdRes id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    /**
     * Clearing drops views from the destroyed hierarchy, so the next view gets fresh lookups
     * instead of stale ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
