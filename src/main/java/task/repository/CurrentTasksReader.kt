package task.repository

import com.dradario.data.entity.task.CurrentTasksDataEntity
import app.flow.pipeline.flatMapSuspending
import java.io.InputStream
import json.parseJson

/**
 * Parses current tasks from the stream and saves them in the repository.
 */
internal class CurrentTasksReader(
    private val repository: TaskRepositoryImpl
) {
    /**
     * Saving is chained on the parse result through flatMapSuspending, so the returned value comes
     * from saveCurrentTasks.
     */
    suspend operator fun invoke(stream: InputStream): Result<TasksData> {
        return stream
            .parseJson(CurrentTasksDataEntity.serializer())
            .flatMapSuspending { tasksData ->
                repository.saveCurrentTasks(tasksData)
            }
    }
}
