package tasks2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One task card of the onboarding task list.
 */
class TaskListViewHolder(view: View) : RecyclerView.ViewHolder(view)
