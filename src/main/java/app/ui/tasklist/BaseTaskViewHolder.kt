package app.ui.tasklist

import android.view.ViewGroup
import app.achievement.Achievement
import app.ui.recycler.ScopedViewHolder

/**
 * A task row inflated from resId. bind shows an item; unbind lets go of what the last bind started
 * and stops the holder's scope.
 */
internal abstract class BaseTaskViewHolder<T : Achievement>(parent: ViewGroup, resId: Int) :
    ScopedViewHolder(parent, resId) {

    // The scope starts with the row, so the first bind's unbind has a job to stop.
    init {
        start()
    }

    abstract fun bind(item: T)

    open fun unbind() {
        stop()
    }

    /**
     * Called at the start of bind, so a rebound row first lets go of its previous item and then
     * gets a fresh scope.
     */
    protected fun resetViews() {
        unbind()
        start()
    }
}
