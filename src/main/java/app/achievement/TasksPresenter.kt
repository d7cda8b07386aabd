package app.achievement

import app.mvp2.Presenter
import app.rewardedvideo2.ScreenView

/**
 * The daily mission screen's presenter: a tap on a task, and the end of a task's completion.
 */
interface TasksPresenter : Presenter<TasksView>, ScreenView {

    fun onTaskClick(task: Achievement)

    fun onTaskCompleted(task: Achievement)
}
