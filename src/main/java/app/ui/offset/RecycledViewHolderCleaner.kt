/*
 * When RecyclerView recycles a level-number holder, this stops its running animators; other holder
 * types are left alone.
 */
package app.ui.offset

import androidx.recyclerview.widget.RecyclerView

internal object RecycledViewHolderCleaner : RecyclerView.RecyclerListener {

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        if( viewHolder is LevelProgressAdapter.LevelNumberViewHolder ) {
            viewHolder.cancelAnimations()
        }
    }
}
