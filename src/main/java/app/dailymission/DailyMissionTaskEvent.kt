/*
 * Award analytics event for a fulfilled daily mission task. It is logged under the same event name
 * as the show event and adds task details to the parent's parameters.
 */
package app.dailymission

import analytics.events3.AwardEvent
import app.reward.model.Reward
import task.progress.Task2

class DailyMissionTaskEvent(
    source: TutorialScreenType,
    award: Reward,
    taskId: Int,
    taskType: Task2.TaskType,
    value: Int
) : AwardEvent(source, TaskEventType.TASK_WITH_FULFILLED_CONDITION, award) {

    override fun getEventName(): String = "daily_mission_screen"

    /**
     * Built once on first access and then cached. It calls super.getParameters() so that the
     * override below does not recurse, then adds task_id, a lowercase type_task and value as
     * strings.
     */
    private val info by lazy {
        super.getParameters()
            .apply {
                put("task_id", taskId.toString())
                put(
                    "type_task", when (taskType) {
                        Task2.TaskType.SONGS -> "songs"
                        Task2.TaskType.STARS -> "stars"
                        Task2.TaskType.INVITES -> "invites"
                        Task2.TaskType.DAYS -> "days"
                        Task2.TaskType.MAESTRO -> "maestro"
                    }
                )
                put("value", value.toString())
            }
    }

    override fun getParameters() = info
}
