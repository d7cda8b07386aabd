package app.achievement

import task.progress.Task2.TaskType

suspend fun DailyMissionPresenter.claimByTypeAction(type: TaskType) {
    when (type) {
        TaskType.WEEKLY -> loadUserProfile()
        TaskType.DAILY -> collectTaskList()
        // TIMED triggers no reload; only DAILY reloads the task list.
        TaskType.TIMED -> Unit
        TaskType.ONE_TIME, TaskType.INVITES -> loadUserProfile()
    }
}
