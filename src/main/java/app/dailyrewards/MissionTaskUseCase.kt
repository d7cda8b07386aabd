/*
 * Builds the current mission task list from two periods, daily and lifetime, each sized by a count
 * read from the counter store. For each period it first takes the tasks the exercise store already
 * has, then tops up any shortfall from a paged query. If that still falls short, it clears the
 * period's tasks and queries again. Sets hold the results, so a duplicate task counts once.
 */
package app.dailyrewards

import app.either.Either
import app.flow.pipeline.getOrElse
import app.flow.pipeline.getOrEmptyList
import app.flow.pipeline.peekSuccessSuspending
import app.flow.pipeline.toNonEmptyEither
import app.preferences2.BaseUseCase2
import app.repository.CounterStore
import app.repository.ExerciseStore
import com.dradario.domain.exception.TasksFailure
import com.dradario.piano.domain.exception.Failure
import task.progress.Task2
import task.progress.Task2.TaskPeriod

class MissionTaskUseCase(
    private val featureDailyMissionRepository: CounterStore,
    private val taskRepository: ExerciseStore
) : BaseUseCase2<Unit, List<Task2>>() {

    public override suspend fun run(params: Unit): Either<Failure, List<Task2>> = execute()

    /**
     * Daily tasks come before lifetime ones, and toNonEmptyEither receives
     * GettingCurrentTasksFailure as the failure for the combined list.
     */
    suspend fun execute(): Either<Failure, List<Task2>> {
        val tasks = collectDailyTasks(TaskPeriod.DAILY) + collectDailyTasks(TaskPeriod.LIFETIME)
        return tasks.toList().toNonEmptyEither { TasksFailure.GettingCurrentTasksFailure }
    }

    /**
     * Returns up to the period's count of tasks. For example, a count of 2 with one stored task
     * gives tasksLeft 1 and a single collectTasks(1) call. A count of 0 makes no store calls.
     */
    private suspend fun collectDailyTasks(taskPeriod: TaskPeriod): Collection<Task2> {
        val tasksToLoad = taskPeriod.getCount()

        if (tasksToLoad == 0)
            return emptyList()

        val tasks: MutableSet<Task2> = mutableSetOf<Task2>()

        tasks.addAll(taskPeriod.loadTasks(tasksToLoad))
        val tasksLeft: Int = tasksToLoad - tasks.size
        if (tasksLeft <= 0) return tasks
        tasks.addAll(taskPeriod.collectTasks(tasksLeft))
        return tasks
    }

    /**
     * Falls back to 1 daily and 2 lifetime tasks when the store lookup does not succeed.
     */
    private suspend fun TaskPeriod.getCount(): Int = when (this) {
        TaskPeriod.DAILY -> featureDailyMissionRepository.getCount().getOrElse(1)
        TaskPeriod.LIFETIME -> featureDailyMissionRepository.getLimit().getOrElse(2)
    }

    private suspend fun TaskPeriod.collectTasks(count: Int): Collection<Task2> {
        val tasks: MutableSet<Task2> = mutableSetOf()

        // Fills the set up to the requested count with new tasks
        suspend fun loadMissingTasks() {
            val tasksLeft = count - tasks.size
            tasks.addAll(loadNewTasks(tasksLeft))
        }

        loadMissingTasks()
        // Clearing runs only while tasks are still short, and the refill runs only if the clear
        // succeeds. Either way, the set collected so far is returned.
        return if ((count - tasks.size) > 0) {
            taskRepository.clearTasksByPeriod(
                period = this
            ).peekSuccessSuspending { loadMissingTasks() }.run { tasks } // return everything we have now
        } else {
            tasks // return everything we have now
        }
    }

    private suspend fun TaskPeriod.loadNewTasks(quantity: Int): List<Task2> =
        taskRepository.getTasksByPeriodPage(period = this, page = quantity).getOrEmptyList()

    private suspend fun TaskPeriod.loadTasks(quantity: Int): List<Task2> =
        taskRepository.getTasksByPeriod(period = this, page = quantity).getOrEmptyList()
}
