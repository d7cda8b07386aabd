/*
 * Fetches tasks from the presenter's repository and maps them to list items. On success it shows
 * them and resets paging; other results trigger nothing here.
 */
package onboarding2

import app.flow.pipeline.map
import app.flow.pipeline.peekSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoadTasksCoroutine(
    private val presenter: TaskListPresenter
) {
    /** Loads the tasks in the presenter's scope (its view's lifetime). */
    fun launch() = presenter.launch { invoke(this) }

    suspend operator fun invoke(scope: CoroutineScope) {
        with(presenter) {
            repository.executeOrDefault()
                .map(router::mapTasksToListItems)
                .peekSuccess { items ->
                    attachedView?.showItems(items)
                    // Runs even when no view is attached and the items were not shown.
                    resetPage()
                }
        }
    }
}
