/*
 * Builds the "task_progress_updated" analytics event, whose only parameter is the completed-task
 * count converted by toStringOrUndefined, and builds that map lazily.
 */
package analytics10

import analytics.api.TrackableEvent
import app.util.time.toStringOrUndefined

class TaskProgressEvent(private val completedTasks: Int?) : TrackableEvent {

    private val params by lazy {
        mutableMapOf("total_completed_tasks" to completedTasks.toStringOrUndefined())
    }

    override fun getEventName(): String = "task_progress_updated"
    override fun getParameters(): Map<String, String> = params
}
