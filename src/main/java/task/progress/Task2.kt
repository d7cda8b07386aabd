/*
 * Holds a task's display data, reward, state, type and progress condition.
 */
package task.progress

import app.reward.model.Reward
import java.net.URI

class Task2(
        val id: Int,
        val imageUri: URI?,
        val description: String,
        val award: Reward,
        val state: TaskState,
        val type: TaskType,
        val progressCondition: TaskProgressCondition
) {
    /**
     * True only for NOT_STARTED. Every other state, ARCHIVED included, counts as started.
     */
    val isNotStarted get() = state == TaskState.NOT_STARTED

    /**
     * Equality and the hash use only id, so two tasks with the same id are equal even if their
     * state or reward differ.
     */
    override fun equals(other: Any?): Boolean = other === this || other is Task2 && other.id == id

    override fun hashCode(): Int = id

    override fun toString() = "Task(id=$id, imageUri=$imageUri, description=$description, award=$award, state=$state, type=$type, progressCondition=$progressCondition)"

    enum class TaskState {
        NOT_STARTED,
        FIRST_RUN,
        OTHER_RUN,
        ABORTED,
        CONDITION_FULFILLED,
        COMPLETED,
        ARCHIVED
    }

    enum class TaskType {
        SONGS, STARS, INVITES, DAYS, MAESTRO
    }

    enum class TaskPeriod {
        DAILY, LIFETIME
    }
}
