/*
 * Starts task-progress reporting without waiting for it: on a coroutine, progress is synced
 * through progressResolver and the result is handed to the task-count use case.
 */
package app.dailyrewards

import androidx.media.a_2
import app.either.Either
import app.flow.pipeline.successUnit
import app.progress.ActivityResultListener
import app.preferences2.Executable
import app.profile.LoadTaskCountUseCase
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.launch

class TaskUpdatedAwardHandler(
    private val progressResolver: ActivityResultListener,
    private val sendTaskUpdatedAnalyticsEvent: LoadTaskCountUseCase
) : Executable<Unit, Unit> {

    override fun execute(input: Unit): Either<Failure, Unit> {
        // Reporting runs in the background; the caller gets success right away
        a_2.e().launch {
            // Both the sync and the reporting call run inside the coroutine, so neither their
            // results nor their failures reach the value execute returns.
            sendTaskUpdatedAnalyticsEvent.execute(progressResolver.syncTasksProgress())
        }

        return successUnit
    }
}
