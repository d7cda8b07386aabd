/*
 * Binds a task list to outer.refreshTasks so that it can run as a suspend step taking Unit, which
 * it ignores.
 */
package app.dailyrewards

import app.either.Either
import app.flowutil.CategoryList
import task.progress.Task2

internal class RefreshLambda(private val outer: TasksProgressUpdater,
                             private val flow: CategoryList<Task2>)
    : suspend (Unit) -> Either<Throwable, Unit> {
    override suspend fun invoke(input: Unit): Either<Throwable, Unit> {
        return outer.refreshTasks(flow)
    }

}
