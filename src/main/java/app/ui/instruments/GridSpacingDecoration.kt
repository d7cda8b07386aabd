/*
 * Spaces grid cells evenly: each column's left and right insets add up to the same total, and all
 * rows but the last get a bottom gap.
 */
package app.ui.instruments

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(context: Context, @DimenRes spaceRes: Int) :
    RecyclerView.ItemDecoration() {

    private val space = context.resources.getDimensionPixelSize(spaceRes)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Non-grid layouts, zero spans or empty adapters get no offsets.
        val glm = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = glm.spanCount.takeIf { it >= 1 } ?: return
        val itemCount = parent.adapter?.itemCount?.takeIf { it > 0 } ?: return
        val rows = itemCount / spanCount + if (itemCount % spanCount > 0) 1 else 0
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // With space 30 and 3 spans, the columns get left/right insets of 0/20, 10/10 and 20/0.
        outRect.left = (space * (column / spanCount.toFloat())).toInt()
        outRect.right = space - (space * ((column + 1) / spanCount.toFloat())).toInt()
        // 7 items in 3 spans make 3 rows, so position 6 gets no bottom gap.
        if (position / spanCount < rows - 1) {
            outRect.bottom = space
        }
    }
}
