package task.repository

import com.dradario.data.entity.task.FullTasksDataEntity
import app.flow.pipeline.flatMapSuspending
import java.io.InputStream
import json.parseJson

/**
 * Parses the full tasks data from the stream and stores its tasks in the repository.
 */
internal class FullTasksReader(
    private val repository: TaskRepositoryImpl
) {
    /**
     * Only the nested tasksData is stored, and persistTasks always receives true as its second
     * argument.
     */
    suspend operator fun invoke(stream: InputStream): Result<TasksData> {
        return stream
            .parseJson(FullTasksDataEntity.serializer())
            .flatMapSuspending { tasksDataEntity ->
                repository.persistTasks(tasksDataEntity.tasksData, true)
            }
    }
}
