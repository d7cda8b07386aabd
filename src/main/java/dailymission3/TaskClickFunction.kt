/*
 * Wraps a task click as a function value that forwards each Achievement to the listener's
 * onTaskClick.
 */
package dailymission3

import app.achievement.Achievement

internal class TaskClickFunction(private val receiver: TaskListListener?) :
    Function1<Achievement, Unit> {
    override fun invoke(p1: Achievement) {
        (this.receiver as TaskListListener).onTaskClick(p1)
    }
}
