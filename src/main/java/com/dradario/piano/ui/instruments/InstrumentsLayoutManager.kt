/*
 * Lays out a horizontal carousel of InstrumentView items whose positions all follow from one
 * integer, scrollOffset: item i sits centered when scrollOffset equals i * itemStep. Scrolling and
 * scrollToPosition only change that offset. Each layout pass then recycles every child and
 * rebuilds the visible ones in fillViews, scaling each by its distance from the center. The item
 * nearest the center becomes selected, and the focus listener is told when selectedPosition
 * changes.
 */
package com.dradario.piano.ui.instruments

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.dradario.piano.R
import com.dradario.view.listener.OnItemFocusedListener
import kotlin.math.abs

class InstrumentsLayoutManager(context: Context, private val focusedListener: OnItemFocusedListener) :
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    private val itemWidth: Int = context.resources.getDimensionPixelSize(R.dimen.item_width)
    private val itemSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.item_spacing)
    /**
     * Offset per item slot. For example, itemWidth 100 and itemSpacing 10 give 81 + 10 = 91 px.
     */
    private val itemStep: Int = (itemWidth * 0.81f).toInt() + itemSpacing
    private var scrollOffset: Int = 0

    var selectedView: InstrumentView? = null
        private set

    /**
     * Stays -1 until some item has been focused.
     */
    var selectedPosition: Int = -1
        private set

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        fillViews(recycler, state)
    }

    override fun scrollToPosition(position: Int) {
        // Selects and notifies right away. requestLayout then leads to onLayoutChildren, which
        // rebuilds the views around the new offset.
        selectedPosition = position
        focusedListener.onItemFocused(position)
        scrollOffset = position * itemStep
        requestLayout()
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        // Distance is counted from the current selection. For example, selected 2, target 5 and
        // step 91 scroll 273 px, which scrollHorizontallyBy then clamps.
        recyclerView.smoothScrollBy(
            (position - this.selectedPosition) * itemStep, 0, DecelerateInterpolator()
        )
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }

        var scroll = dx
        val newOffset = scrollOffset + dx
        // The offset stays between 0 and itemStep*(itemCount-1), so neither the first nor the last
        // item can move past the center.
        val maxOffset = itemStep * (state.itemCount - 1)

        if (newOffset < 0) {
            // Returning less than dx tells RecyclerView that only part of the scroll was consumed.
            // For example, offset 50 with dx -80 returns -50 and leaves the offset at 0.
            scroll = -scrollOffset
            scrollOffset = 0
        } else if (newOffset > maxOffset) {
            scroll = maxOffset - scrollOffset
            scrollOffset = maxOffset
        } else {
            scrollOffset = newOffset
        }

        fillViews(recycler, state)
        return scroll
    }

    // Recycles all children and lays out the visible items for the current scroll offset,
    // selecting the one closest to the center.
    private fun fillViews(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val views = mutableListOf<View>()
        val n = childCount
        for (i in 0 until n) {
            getChildAt(i)?.let { views.add(it) }
        }
        views.forEach { view ->
            view.isSelected = false
            // Selection is cleared before recycling so reused views don't come back selected.
            // Every pass starts with no children attached.
            detachView(view)
            recycler.recycleView(view)
        }

        // centerX is the left edge that centers an item, so this is item 0's x. With width 500,
        // itemWidth 100, step 91 and offset 455: centerX is 200, x is -255 and the remainder is
        // -73. The next line gives position (455-200)/91 = 2, which matches item 2's left edge.
        var currentX = -scrollOffset + centerX.toInt()
        if (currentX < 0) {
            currentX %= itemStep
        }
        var currentPosition = maxOf(0, scrollOffset - centerX.toInt()) / itemStep
        var closestDistance = Float.MAX_VALUE
        var closestPosition = -1
        // Stops once past the right edge plus one step, or when no items are left.
        while (currentX <= width + itemStep && currentPosition < state.itemCount) {
            val view = recycler.getViewForPosition(currentPosition) as InstrumentView
            view.progress = scaleFor(currentX)
            addView(view)
            measureChild(view, 0, 0)
            val viewWidth = getDecoratedMeasuredWidth(view)
            val viewHeight = getDecoratedMeasuredHeight(view)
            val top = ((height - viewHeight) * 0.5f).toInt()
            layoutDecorated(view, currentX, top, currentX + viewWidth, top + viewHeight)
            // Only items within half an item width of the center compete, and the closest one
            // becomes selected.
            if (isNearCenter(currentX) && abs(currentX - centerX) < closestDistance) {
                closestDistance = abs(currentX - centerX)
                closestPosition = currentPosition
                selectedView = view
            }
            currentX += view.width + itemSpacing
            currentPosition++
        }
        // The listener fires only when the centered item changes, not on every scroll frame.
        if (closestPosition != -1 && selectedPosition != closestPosition) {
            focusedListener.onItemFocused(closestPosition)
            selectedPosition = closestPosition
        }
        selectedView?.isSelected = true
    }

    private val centerX: Float
        get() = (width - itemWidth) * 0.5f

    /**
     * The scale is 1 at the center and falls linearly to 0 a full step away. For example, 45 px
     * off with step 91 gives about 0.51.
     */
    private fun scaleFor(x: Int): Float =
        maxOf(0f, 1 - abs(x - centerX) / itemStep)

    private fun isNearCenter(x: Int): Boolean =
        abs(x - centerX) <= itemWidth / 2

}
