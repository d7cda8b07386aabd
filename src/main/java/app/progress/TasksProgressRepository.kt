/*
 * Keeps task progress as a JSON snapshot stored under a fixed key, and combines two snapshots into
 * one. Serialization uses kotlinx Json with the entity's serializer. Merge reconciles the
 * snapshots task by task and stamps the result with this repository's schema version. Save, update
 * and load go through the task store, and each successful save or update then runs the use case
 * held in sendTaskUpdatedAnalyticsEvent. Title, subtitle and the string-preference members are
 * read from and written to the data holder.
 */
package app.progress

import app.either.Either
import app.flow.pipeline.success
import app.flow.pipeline.peekSuccessSuspending
import app.preferences.StringPreferences
import app.profile.LoadTaskCountUseCase
import app.settings3.TasksProgressDataHolder
import usecase.executeOrDefault
import com.dradario.data.entity.gameprogress.TasksProgressEntity
import com.dradario.data.entity.task.TaskInfoEntity
import kotlinx.serialization.json.Json
import task.repository.TaskStore

class TasksProgressRepository(
    private val tasksProgressDataHolder: TasksProgressDataHolder,
    private val tasksPersistentDataStore: TaskStore,
    private val sendTaskUpdatedAnalyticsEvent: LoadTaskCountUseCase
) : GameProgressRepository<TasksProgressEntity>, StringPreferences by tasksProgressDataHolder {

    /**
     * Written into every entity built by merge and load, whatever version the inputs carried.
     */
    private val schemaVersion: Int = 1

    override val saveKey: String
        get() = "tasks_snapshot"

    override fun serialize(progress: TasksProgressEntity): String =
        Json.encodeToString(TasksProgressEntity.serializer(), progress)

    override fun deserialize(json: String): TasksProgressEntity =
        Json.decodeFromString(TasksProgressEntity.serializer(), json)

    override fun merge(
        first: TasksProgressEntity,
        second: TasksProgressEntity
    ): TasksProgressEntity {
        val mergedTasks = mergeTasks(first.tasks, second.tasks)
        return TasksProgressEntity(schemaVersion, mergedTasks)
    }

    // Keeps only tasks of the first list (one per id); a task present in both takes the
    // later state, the larger numeric value and the earlier completion time.
    private fun mergeTasks(
        first: List<TaskInfoEntity>,
        second: List<TaskInfoEntity>
    ): List<TaskInfoEntity> {
        val secondTasksMap = second.associateBy { it.id }

        // associateBy keeps the last task for a repeated id, and the same holds for duplicates in
        // second when secondTasksMap is built.
        return first.associateBy({ it.id }) {
            val secondScoreEntity = secondTasksMap[it.id]
            if (secondScoreEntity == null) {
                it
            } else {
                val mergedTask = TaskInfoEntity(it.id)
                mergedTask.state =
                    if (it.state.order <= secondScoreEntity.state.order) secondScoreEntity.state else it.state
                val firstValue = it.currentValue
                val secondValue = secondScoreEntity.currentValue
                mergedTask.currentValue =
                    if (firstValue != null && secondValue != null) {
                        val currentValueFirst = firstValue.toIntOrNull()
                        val currentValueSecond = secondValue.toIntOrNull()
                        if (currentValueFirst == null || currentValueSecond == null) {
                            TODO("not implemented merging of such task values: $firstValue, $secondValue")
                        } else {
                            // The values are compared as integers, so "9" and "10" give "10",
                            // where a string comparison would pick "9".
                            maxOf(currentValueFirst, currentValueSecond).toString()
                        }
                    } else {
                        // A value present on only one side is kept as is. If both are null, the
                        // result is null.
                        firstValue ?: secondValue
                    }
                val firstCompletionTime = it.completionTime
                val secondCompletionTime = secondScoreEntity.completionTime
                mergedTask.completionTime =
                    if (firstCompletionTime != null && secondCompletionTime != null) {
                        minOf(firstCompletionTime, secondCompletionTime)
                    } else {
                        // A completion time present on only one side is kept. If both are null,
                        // the result stays null.
                        firstCompletionTime ?: secondCompletionTime
                    }
                mergedTask
            }
        }.values.toList()
    }

    override suspend fun update(entity: TasksProgressEntity) {
        // The event runs only when the store reports success. A failed update triggers nothing and
        // is not rethrown.
        tasksPersistentDataStore.updateTaskInfos(entity.tasks).peekSuccessSuspending { sendTaskUpdatedEvent() }
    }

    override suspend fun save(entity: TasksProgressEntity) {
        tasksPersistentDataStore.saveTaskInfos(entity.tasks).peekSuccessSuspending { sendTaskUpdatedEvent() }
    }

    override suspend fun load(): TasksProgressEntity? {
        // Any result other than Either.Right is mapped to null, not to an empty snapshot.
        return when (val res = tasksPersistentDataStore.getTaskInfos()) {
            is Either.Right -> TasksProgressEntity(schemaVersion, res.success())
            else -> null
        }
    }

    override fun getTitle(): String? = tasksProgressDataHolder.title

    override fun setTitle(value: String?) {
        tasksProgressDataHolder.title = value
    }

    override fun getSubtitle(): String? = tasksProgressDataHolder.subtitle

    override fun setSubtitle(value: String?) {
        tasksProgressDataHolder.subtitle = value
    }

    private suspend fun sendTaskUpdatedEvent() {
        sendTaskUpdatedAnalyticsEvent.executeOrDefault()
    }
}
