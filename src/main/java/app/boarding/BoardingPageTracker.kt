/*
 * Turns boarding page and dismissal events into screen logs, skipping a page that repeats the last
 * one seen.
 */
package app.boarding

import analytics11.EventLogger
import app.results.ServiceResult
import app.services.EventHandler

class BoardingPageTracker(private val sink: EventLogger) : EventHandler<BoardingEvent>() {

    override val filter: (ServiceResult) -> Boolean =
        { event -> event is BoardingPageEvent || event is OnboardingDismissed }

    private var lastPage = -1

    override fun onEvent(event: BoardingEvent) {
        val pageNumber = when (event) {
            is BoardingPageEvent -> event.pageNumber
            is OnboardingDismissed -> DISMISSED
            else -> throw IllegalStateException(UnknownEventMessage())
        }
        // lastPage starts at DISMISSED, so pages 2, 2, 3 log twice, and a dismissal resets it so a
        // revisited page logs again.
        if (pageNumber != lastPage) {
            lastPage = pageNumber
            if (pageNumber != DISMISSED) {
                sink.logScreen(
                    BoardingPageEvent(pageNumber).name
                )
            }
        }
    }
}

private const val DISMISSED = -1
