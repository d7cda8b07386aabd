/*
 * Unless the mission router is disabled, loads task items, dismissing on failure, then refreshes
 * all tasks whatever the load result.
 */
package app.achievement

import app.flow.pipeline.peekFailure

internal suspend fun DailyMissionPresenter.syncAwardsSuspend() {
    if (missionRouter.isDisabled()) return

    awaitTaskListItems()
        .peekFailure { onDismissRequest() }
    refreshAllTasks()
}
