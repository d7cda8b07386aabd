/*
 * Runs outer.obtainTasks on the task list, then outer.updateTasks on the same list, but only after
 * a Right.
 */
package app.dailyrewards

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flowutil.CategoryList
import task.progress.Task2

internal class ObserveLambda(private val outer: TasksProgressUpdater): suspend (CategoryList<Task2>) -> Either<Throwable, Unit> {
    override suspend fun invoke(flow: CategoryList<Task2>): Either<Throwable, Unit> {
        return outer.obtainTasks(flow).flatMapSuspending { outer.updateTasks(flow) }
    }
}
