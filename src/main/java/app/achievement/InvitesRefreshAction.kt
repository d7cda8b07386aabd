/*
 * Sends the navigator a progress request for the invites task with a count of one.
 */
package app.achievement

import app.dailyrewards.ProgressTasksUseCase
import task.progress.Task2.TaskType

internal suspend fun DailyMissionPresenter.invitesRefreshAction() {
    navigator.execute(ProgressTasksUseCase.TaskRequest(TaskType.INVITES, 1))
}
