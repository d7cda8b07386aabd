/*
 * Forwards a task list to TasksProgressUpdater.obtainDailyMissionData and returns its Either
 * result as given.
 */
package app.dailyrewards

import app.either.Either
import dailymission2.DailyMissionData
import task.progress.Task2

internal class ObtainDataReference(private val receiver: TasksProgressUpdater): (List<Task2>) -> Either<Throwable, DailyMissionData> {
    override fun invoke(list: List<Task2>): Either<Throwable, DailyMissionData> {
        return receiver.obtainDailyMissionData(list)
    }

}
