package onboarding2

import task.progress.Task2

/**
 * Turns the tasks that the onboarding's task page shows into its list items: each task's image
 * and description. A task without an image has no card.
 */
class TaskListRouter {

    fun mapTasksToListItems(tasks: List<Task2>?): List<OnBoardingTaskListItem> =
        tasks.orEmpty().mapNotNull { task -> task.imageUri?.let { OnBoardingTaskListItem(it, task.description) } }
}
