/*
 * After a claim, songs, stars and maestro reload the user profile, invites reset the task badge,
 * and days do nothing.
 */
package app.achievement

import task.progress.Task2.TaskType

internal suspend fun DailyMissionPresenter.claimByTypeAction(type: TaskType) {
    when (type) {
        TaskType.SONGS -> loadUserProfile()
        TaskType.INVITES -> resetTaskBadge()
        TaskType.DAYS -> Unit
        TaskType.STARS, TaskType.MAESTRO -> loadUserProfile()
    }
}
