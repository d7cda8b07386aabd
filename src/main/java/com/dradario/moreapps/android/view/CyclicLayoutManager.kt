/*
 * Lays out RecyclerView items in one horizontal row of fixed-width cells that wraps around, so the
 * first item follows again after the last. scrollOffset is the single scroll state:
 * onLayoutChildren rebuilds every view from it, scrollToPosition sets it and requests a layout,
 * and scrollHorizontallyBy moves it together with the attached views. scrollRange is the length of
 * one full cycle; it is set only during layout and is used to wrap the offset.
 */
package com.dradario.moreapps.android.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dradario.moreapps.android.R

/**
 * Layout manager that allow to make the effect
 * that items are moving in a cycled way.
 */
open class CyclicLayoutManager(context: Context) : RecyclerView.LayoutManager() {

    private val itemWidth: Int = context.resources.getDimensionPixelSize(R.dimen.item_width)
    private val itemMargin: Int = context.resources.getDimensionPixelSize(R.dimen.item_horizontal_margin)
    /**
     * One cell is an item plus a margin on each side, and every position and offset step uses this
     * width.
     */
    private val cellWidth: Int
        get() = itemWidth + itemMargin * 2

    private var scrollOffset = 0
    private var scrollRange = 0

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        // This is set before the empty check, so an empty adapter leaves scrollRange at 0.
        scrollRange = state.itemCount * cellWidth
        if (itemCount == 0) return
        // For example, width 500 with itemWidth 100 gives 200; scrollOffset 130 then subtracts 14,
        // giving 186, with first index 1.
        var startOffsetPosition = (width - itemWidth) / 2
        startOffsetPosition -= scrollOffset % cellWidth
        var firstItemAdapterPosition = scrollOffset / cellWidth
        // Continuing the example with cellWidth 116: ceil(186 / 116) = 2 cells are stepped back,
        // so the start becomes -46 and the first index becomes -1, which wraps to the last item,
        // and the row begins off the left edge.
        if (startOffsetPosition > 0) {
            val decreaseVisibleRect = Math.ceil(
                    startOffsetPosition.toDouble() / cellWidth).toInt()
            startOffsetPosition -= decreaseVisibleRect * cellWidth
            firstItemAdapterPosition -= decreaseVisibleRect
        }

        // Keep adding items until the visible width is filled
        var i = firstItemAdapterPosition
        // The do-while always adds at least one view and stops once the last view reaches the
        // right edge.
        do {
            val offsetPosition = startOffsetPosition + (i - firstItemAdapterPosition) * cellWidth
            // Indices wrap, so -1 becomes itemCount-1 and itemCount+2 becomes 2; the negative branch wraps
            // at any depth.
            val adapterPosition = when {
                i < 0 -> (i % itemCount + itemCount) % itemCount
                i >= itemCount -> i % itemCount
                else -> i
            }
            val view = addAndLayoutView(adapterPosition, offsetPosition, recycler)
            i++
        } while (view.right < width)

    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // The offset is wrapped by at most one cycle, and a value equal to scrollRange is kept as
        // it is.
        var offset = scrollOffset + dx
        if (offset > scrollRange) {
            offset -= scrollRange
        } else if (offset < 0) {
            offset += scrollRange
        }
        scrollOffset = offset
        offsetChildrenHorizontal(-dx)

        // Only the first and last views by left edge are checked, so each call adds or removes at
        // most one view at each end.
        getVisibleChildren().let { views ->
            views.firstOrNull()?.let { view ->
                if (dx > 0) {
                    if (view.right + itemMargin < 0) {
                        removeView(view)
                        recycler.recycleView(view)
                    }
                } else if (view.left >= 0) {
                    val adapterPosition = getPosition(view)
                    // The new view sits one cell left of the first view; index 0 wraps to
                    // state.itemCount - 1.
                    addAndLayoutView((adapterPosition - 1).let {
                        if (it < 0) state.itemCount - 1 else it
                    }, view.left - cellWidth, recycler)
                }
            }

            views.lastOrNull()?.let { view ->
                if (dx > 0) {
                    if (view.right <= width) {
                        val adapterPosition = getPosition(view)
                        // The next view goes two margins right of the last view, and the index
                        // after the final item wraps to 0.
                        addAndLayoutView((adapterPosition + 1).let {
                            if (it >= state.itemCount) 0 else it
                        }, view.right + itemMargin * 2, recycler)
                    }
                } else if (view.left - itemMargin > width) {
                    removeView(view)
                    recycler.recycleView(view)
                }
            }
        }

        // Returning the whole dx tells RecyclerView that no edge was reached, so scrolling never
        // stops at an end.
        return dx
    }

    override fun scrollToPosition(position: Int) {
        // For example, position 3 with cellWidth 116 gives offset 348, and the next layout then
        // centres that item.
        var offset = cellWidth * position
        if (offset > scrollRange) {
            offset -= scrollRange
        } else if (offset < 0) {
            offset += scrollRange
        }
        scrollOffset = offset
        requestLayout()
    }

    /**
     * Only views lying fully within 0..width count; if none do, this returns NO_POSITION.
     */
    fun findFirstVisibleItemPosition(): Int {
        return getVisibleChildren()
                .firstOrNull { it.left >= 0 && it.right <= width }
                ?.let { getPosition(it) }
                ?: RecyclerView.NO_POSITION
    }

    fun findLastVisibleItemPosition(): Int {
        return getVisibleChildren()
                .lastOrNull { it.left >= 0 && it.right <= width }
                ?.let { getPosition(it) }
                ?: RecyclerView.NO_POSITION
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.MATCH_PARENT)
                .apply {
                    setMargins(itemMargin, 0, itemMargin, 0)
                }
    }

    private fun addAndLayoutView(adapterPosition: Int, offsetPosition: Int,
                                 recycler: RecyclerView.Recycler): View {
        // The view is appended as the last child whichever side it appears on, and it is placed at
        // top 0 with its measured size.
        val view = recycler.getViewForPosition(adapterPosition)
        addView(view)
        measureChildWithMargins(view, 0, 0)
        layoutDecorated(view, offsetPosition, 0, offsetPosition + view.measuredWidth,
                view.measuredHeight)
        return view
    }

    protected fun getVisibleChildren(): List<View> {
        // Children are sorted by left edge because addView appends, so a view added on the left
        // sits last in child order.
        val visibleData = List(childCount) { position ->
            getChildAt(position)
        }

        return visibleData.filterNotNull()
                .sortedBy { it.left }
    }

}
