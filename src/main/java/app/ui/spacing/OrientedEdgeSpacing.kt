/*
 * Adds a fixed gap after every item except the last in a LinearLayoutManager list: right spacing
 * when horizontal, bottom spacing when vertical. The dimension is read once, as pixels, at
 * construction.
 */
package app.ui.spacing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OrientedEdgeSpacing(context: Context, @DimenRes spacingRes: Int) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(spacingRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // If there is no layout manager, or it isn't a LinearLayoutManager or a subclass of one,
        // the offsets are left untouched.
        val lm = parent.layoutManager as? LinearLayoutManager ?: return

        when (lm.orientation) {
            LinearLayoutManager.HORIZONTAL -> runIfNotLast(view, parent, state) { outRect.right = spacing }
            LinearLayoutManager.VERTICAL   -> runIfNotLast(view, parent, state) { outRect.bottom = spacing }
        }
    }

    private fun runIfNotLast(view: View, parent: RecyclerView, state: RecyclerView.State, function: () -> Unit) {
        if (state.itemCount <= 0) return
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, positions 0–3 get the gap and position 4 does not. Position -1 also passes
        // this check.
        if (position >= state.itemCount - 1) return
        function.invoke()
    }
}
