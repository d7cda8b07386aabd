package ui.selrovex

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells the song list which row is at the top of the list whenever the user scrolls it, so the
 * category tab of that song gets selected.
 */
class SongsScrollListener(private val fragment: SelrovexFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            ?: RecyclerView.NO_POSITION
        if (dy != 0 && position != RecyclerView.NO_POSITION) {
            fragment.onSongsScrolled(position)
        }
    }
}
