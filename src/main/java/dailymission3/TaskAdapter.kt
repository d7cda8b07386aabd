/*
 * Shows a list of achievements as tasks, choosing one of three view holders by the achievement's
 * subtype. getItemViewType turns the subtype into an enum int, and onCreateViewHolder turns that
 * int back into the enum to build the holder. Every holder gets the same item-click handling
 * through TaskClickFunction. Running tasks also report completion back to TaskListListener. Item
 * changes are diffed by TaskDiffCallback.
 */
package dailymission3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.achievement.Achievement
import app.achievement.CountedAchievement
import app.achievement.ProgressAchievement
import app.achievement.TimedAwardItem
import app.billing6.ValueHolder
import app.ui.recycler.BaseListAdapter
import app.ui.tasklist.CountdownViewHolder
import app.ui.tasklist.ImageTaskViewHolder
import app.ui.tasklist.SkippableTaskViewHolder
import app.ui.tasklist.BaseTaskViewHolder
import app.ui.util.bindItemClick
import app.ui.util.errorRequestOptions
import com.dradario.piano.games.music.keyboard.R
import app.enums.EnumUtils

internal class TaskAdapter(
    private val callback: TaskListListener
) : BaseListAdapter<Achievement, BaseTaskViewHolder<Achievement>>(TaskDiffCallback()) {

    private val placeholder =
        errorRequestOptions(R.drawable.ic_piano_keyboard_black_36dp)

    override fun onBindViewHolder(holder: BaseTaskViewHolder<Achievement>, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The when has no else, so it compiles only because these three subtypes cover every
     * Achievement; a new subtype forces a new view type here.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ProgressAchievement -> TaskViewType.TASK_RUNNING
        is CountedAchievement -> TaskViewType.TASK_WITH_FULFILLED_CONDITION_VIEW_TYPE
        is TimedAwardItem -> TaskViewType.TASK_COMPLETED_VIEW_TYPE

    }.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (EnumUtils.findByValue(TaskViewType.values(), viewType)) {
            // Running tasks get a callback that looks up the item at the clicked position and
            // reports it as completed.
            TaskViewType.TASK_RUNNING -> SkippableTaskViewHolder(
                parent,
                placeholder
            ) { position -> callback.onTaskCompleted(getItem(position)) }
            TaskViewType.TASK_WITH_FULFILLED_CONDITION_VIEW_TYPE -> ImageTaskViewHolder(parent, placeholder)
            TaskViewType.TASK_COMPLETED_VIEW_TYPE -> CountdownViewHolder(parent)
        }.also {
            it.bindItemClick(
                this::getItem,
                TaskClickFunction(callback)
            )
        }

    /**
     * The int values are what RecyclerView stores and hands back to onCreateViewHolder, so each
     * must stay unique for the lookup to find one constant.
     */
    private enum class TaskViewType(override val value: Int) : ValueHolder<Int> {
        TASK_RUNNING(0), TASK_WITH_FULFILLED_CONDITION_VIEW_TYPE(
            1
        ),
        TASK_COMPLETED_VIEW_TYPE(2);

        companion object
    }

}
