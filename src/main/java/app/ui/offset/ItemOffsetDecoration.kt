/*
 * Sets a left offset for each RecyclerView item: 0 at position 0, minus half of offset7up at
 * lastIndex - 1, and minus half of offset14 everywhere else. Top, right and bottom stay 0.
 */
package app.ui.offset

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dradario.piano.games.music.keyboard.R

class ItemOffsetDecoration : RecyclerView.ItemDecoration() {

    private var lastIndex: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val context = view.context
        val res = context.resources

        val position = parent.getChildAdapterPosition(view)
        val widthPixels = 0
        val startPixels = when {
            position == 0 -> widthPixels
            position == lastIndex - 1 -> -res.getDimensionPixelSize(R.dimen.offset7up) / 2
            else -> -res.getDimensionPixelSize(R.dimen.offset14) / 2
        }

        outRect.set(startPixels, 0, widthPixels, widthPixels)
    }

    /**
     * Example: with lastIndex 5, position 4 takes the offset7up case. Until this is called,
     * lastIndex is 0, so only position -1 matches that case.
     */
    fun setLastIndex(lastIndex: Int) {
        this.lastIndex = lastIndex
    }
}
