/*
 * ListAdapter base that installs the shared recycle listener on each RecyclerView it attaches to,
 * so every recycled ScopedViewHolder is stopped.
 */
package app.ui.recycler

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<ItemT, ViewHolderT: ScopedViewHolder>(diffCallback: DiffUtil.ItemCallback<ItemT>) : ListAdapter<ItemT, ViewHolderT>(diffCallback) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This replaces any recycler listener already set on that RecyclerView.
        recyclerView.setRecyclerListener(ViewHolderRecycleListener)
    }

}
