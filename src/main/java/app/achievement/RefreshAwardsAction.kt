/*
 * Refreshes awards by waiting for the task list items to load.
 */
package app.achievement

internal suspend fun DailyMissionPresenter.refreshAwardsAction() {
    awaitTaskListItems()
}
