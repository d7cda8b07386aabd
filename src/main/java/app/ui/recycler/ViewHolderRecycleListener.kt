/*
 * Stops each recycled holder that is a ScopedViewHolder and ignores every other holder.
 */
package app.ui.recycler

import androidx.recyclerview.widget.RecyclerView

object ViewHolderRecycleListener : RecyclerView.RecyclerListener {

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ScopedViewHolder) {
            holder.stop()
        }
    }

}
