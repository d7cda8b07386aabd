package dailymission3

import app.achievement.Achievement

/**
 * Taps on the daily mission tasks, and the end of a task's completion.
 */
internal interface TaskListListener {

    fun onTaskClick(task: Achievement)

    fun onTaskCompleted(task: Achievement)
}
