package app.achievement

import app.rewardedvideo2.ScreenPresenter

/**
 * The daily mission screen (dailymission3.TasksFragment): its list of tasks.
 */
interface TasksView : ScreenPresenter {

    fun showTasks(taskListItems: List<Achievement>)
}
