/*
 * When the card list comes to rest, finds the item midway between the first and last visible
 * positions and passes it to CardsDisplayer to sync the indicator.
 */
package app.moreapps2

import androidx.recyclerview.widget.RecyclerView
import com.dradario.moreapps.android.view.CyclicLayoutManager

class CyclicScrollListener(private val outer: CardsDisplayer, private val index: Int) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // This cast throws ClassCastException if the list uses any other layout manager.
            val layoutManager = recyclerView.layoutManager as CyclicLayoutManager
            val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
            // With first visible 3 and last 6, (6 - 3) / 2 + 3 gives 4, because integer division
            // rounds down.
            val centralIndex = (layoutManager.findLastVisibleItemPosition() - firstVisibleIndex) / 2 + firstVisibleIndex
            CardsDisplayer.syncIndicator(outer, centralIndex, index)
        }
    }
}
