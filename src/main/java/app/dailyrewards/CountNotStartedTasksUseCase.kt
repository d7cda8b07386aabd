/*
 * Counts the loaded mission tasks that are not started, falling back to the default from
 * executeOrDefault.
 */
package app.dailyrewards

import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import task.progress.Task2

class CountNotStartedTasksUseCase(
    private val missionTaskUseCase: MissionTaskUseCase
) : BaseUseCase2<Unit, Int>() {

    override suspend fun run(request: Unit) =
        missionTaskUseCase.executeOrDefault().map {
            it.count(Task2::isNotStarted)
        }
}
