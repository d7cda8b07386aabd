/*
 * Prepares the daily mission data. It loads the mission tasks, advances their run states, then
 * reads their progress from the store and maps it together with the reset time into
 * DailyMissionData. Each step runs only if the previous one succeeded, since they are chained with
 * flatMap and flatMapSuspending. The state updates run in two passes before the progress read.
 */
package app.dailyrewards

import app.flow.pipeline.flatMap
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.flowutil.CategoryList
import app.preferences2.BaseUseCase2
import app.repository.ExerciseStore
import app.util.toNonEmptySet
import dailymission2.DailyMissionData
import task.progress.Task2

class TasksProgressUpdater(
    private val missionTaskUseCase: MissionTaskUseCase,
    private val taskRepository: ExerciseStore,
    private val updateTasksStateUseCase: UpdateTasksStateUseCase,
    private val resetTimeProvider: ResetTimeProvider
) : BaseUseCase2<Unit, DailyMissionData>() {

    override suspend fun run(request: Unit) = observeProgress()

    // Loads the mission tasks, updates their run states, fetches their progress and pairs it with the reset time.
    suspend fun observeProgress() =
        missionTaskUseCase.execute()
            .flatMapSuspending { tasks ->
                updateFirstRun(tasks).flatMapSuspending {
                    observeTaskProgressChanges(tasks)
                }
            }
            .flatMap(::resetDates)

    /**
     * Duplicate ids collapse in toSet before the store lookup.
     */
    private suspend fun observeTaskProgressChanges(
        tasks: List<Task2>
    ) = taskRepository.getTasksByIds(tasks.map { it.id }.toSet().toNonEmptySet())

    /**
     * The progress list is paired with the reset time once it is provided.
     */
    private fun resetDates(tasks: List<Task2>) =
        resetTimeProvider.execute(Unit).map(ResetDateMapper(tasks))

    /**
     * Requests FIRST_RUN for tasks loaded as not started, then passes the same list to
     * updateOtherRuns.
     */
    private suspend fun updateFirstRun(tasks: List<Task2>) =
        updateTasksStateUseCase.run(
            UpdateTasksStateUseCase.TasksStateRequest(
                tasks.filter { it.isNotStarted },
                Task2.TaskState.FIRST_RUN
            )
        ).flatMapSuspending { updateOtherRuns(tasks) }

    /**
     * Filters the list as it was loaded, so tasks loaded at FIRST_RUN are the ones requested for
     * OTHER_RUN.
     */
    private suspend fun updateOtherRuns(tasks: List<Task2>) =
        updateTasksStateUseCase.run(
            UpdateTasksStateUseCase.TasksStateRequest(
                tasks.filter { it.state == Task2.TaskState.FIRST_RUN },
                Task2.TaskState.OTHER_RUN
            )
        )
}
