package onboarding2

import app.flow.pipeline.map
import app.flow.pipeline.peekSuccess
import kotlinx.coroutines.CoroutineScope
import tasks.executeOrDefault

internal class LoadTasksCoroutine(
    private val presenter: TaskListPresenter
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(presenter) {
            repository.executeOrDefault()
                .map(router::mapTasksToListItems)
                .peekSuccess { items ->
                    view?.showItems(items)
                    // Reached only on success, and it runs even with no view attached, since
                    // showItems is called null-safely.
                    resetPage()
                }
        }
    }
}
