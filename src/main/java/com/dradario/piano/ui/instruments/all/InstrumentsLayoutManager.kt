/*
 * Lays out the instrument carousel horizontally, driven by a single scrollOffset in pixels where
 * each item takes itemStep. On every layout or scroll it recycles all children and places the
 * items again from that offset: the item at the centre is full size and its neighbours shrink. The
 * item nearest the centre becomes selectedView, and its position goes to the PositionListener only
 * when it changes. scrollHorizontallyBy clamps the offset to the item range. scrollToPosition
 * jumps there directly, while smoothScrollToPosition lets the RecyclerView animate the pixel
 * distance.
 */
package com.dradario.piano.ui.instruments.all

import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradario.piano.games.music.keyboard.R
import kotlin.math.abs
import kotlin.math.max
import app.instrument.picker.PositionListener

class InstrumentsLayoutManager(
    context: Context,
    private val listener: PositionListener
) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    private val baseWidth = context.resources.getDimensionPixelSize(R.dimen.instrument_view_width)
    private val itemSpacing = context.resources.getDimensionPixelSize(R.dimen.instrument_view_spacing)

    /**
     * One step is the width of a shrunk neighbour card plus the spacing; with a 200px base and
     * 10px spacing, that is 162 + 10 = 172px.
     */
    private val itemStep = (baseWidth * ADJACENT_CARD_SCALE).toInt() + itemSpacing

    /**
     * This is the left x that centres a base-width card; it is a getter because width is known
     * only after the manager is measured.
     */
    private val centerOffset
        get() = (width - baseWidth) * 0.5f

    /**
     * 0 centres the first item, and item p is centred when this equals p * itemStep.
     */
    private var scrollOffset = 0

    var selectedView: InstrumentView? = null
        private set

    var selectedPosition: Int = RecyclerView.NO_POSITION
        private set

    // Recycles all children and lays out the items visible at the current scroll offset
    private fun layoutItems(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val viewsToRecycle = mutableListOf<View>()
        for (i in 0 until childCount) {
            val child: View = getChildAt(i) ?: continue
            viewsToRecycle.add(child)
        }
        for (view in viewsToRecycle) {
            // Clearing the flag here means that only the child picked during this pass ends up
            // selected.
            view.isSelected = false
            removeView(view)
            recycler.recycleView(view)
        }

        // This skips items that are fully off the left edge. With width 1000, base 200,
        // scrollOffset 1000 and step 172: offset = 400 - 1000 = -600 and itemPos = 600 / 172 = 3.
        // The remainder of -600 by 172 is -84 (the sign follows the dividend), so item 3 starts at
        // x = -84.
        var offset: Int = centerOffset.toInt() - scrollOffset
        var itemPos: Int = (max(0, scrollOffset - centerOffset.toInt()) / itemStep)
        if (offset < 0) offset %= itemStep
        var closestDistance = Float.MAX_VALUE
        var closestPos = RecyclerView.NO_POSITION
        // Placement stops one step past the right edge or at the last item.
        while (offset <= width + itemStep && itemPos < state.itemCount) {
            val child: InstrumentView = (recycler.getViewForPosition(itemPos) as InstrumentView)
                .apply { applyScale(max(0f, 1 - abs(offset - centerOffset) / itemStep)) }
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val childWidth = getDecoratedMeasuredWidth(child)
            val childHeight = getDecoratedMeasuredHeight(child)
            // Each child is centred vertically in the manager's height.
            val top = ((height - childHeight) * 0.5f).toInt()
            layoutDecoratedWithMargins(child, offset, top, offset + childWidth, top + childHeight)

            val distance = abs(offset - centerOffset)
            // A child is selected only if its left edge lies within half a base width of the
            // centre slot; the closest such child wins.
            if (distance <= baseWidth / 2 && distance < closestDistance) {
                closestDistance = distance
                closestPos = itemPos
                selectedView = child
            }

            itemPos++
            offset += child.width + itemSpacing
        }
        // The listener is notified only when a child qualified and the position differs from the
        // last one.
        if (closestPos != RecyclerView.NO_POSITION && selectedPosition != closestPos) {
            selectedPosition = closestPos
            listener.onPosition(selectedPosition)
        }
        selectedView?.isSelected = true
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        layoutItems(recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Before the first layout there are no children, so nothing is consumed.
        if (childCount == 0) {
            return 0
        }
        var toUse = dx
        // maxOffset centres the last item: 5 items at 172px give 688. Clamping makes the returned
        // value smaller than dx at either end, which tells the RecyclerView that the edge was
        // reached.
        val maxOffset = (state.itemCount - 1) * itemStep
        if (scrollOffset + toUse < 0) {
            toUse = -scrollOffset
            scrollOffset = 0
        } else if (scrollOffset + toUse > maxOffset) {
            toUse = maxOffset - scrollOffset
            scrollOffset = maxOffset
        } else {
            scrollOffset += toUse
        }
        layoutItems(recycler, state)
        return toUse
    }

    override fun scrollToPosition(position: Int) {
        // The listener hears about the new position at once, before the layout that moves the
        // items.
        if (selectedPosition != position) {
            selectedPosition = position
            listener.onPosition(selectedPosition)
        }

        scrollOffset = position * itemStep
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // The distance counts from the current selection: moving from 2 to 5 at 172px scrolls
        // 516px, which arrives through scrollHorizontallyBy.
        recyclerView.smoothScrollBy((position - selectedPosition) * itemStep, 0, DecelerateInterpolator())
    }

    private companion object {
        private const val ADJACENT_CARD_SCALE = 0.81f
    }

}
