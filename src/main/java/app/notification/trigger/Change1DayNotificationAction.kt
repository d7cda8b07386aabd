/*
 * Launches the day-one notification check in a coroutine and returns success at once, so a failure
 * from DayNotificationUseCase.run never reaches the caller.
 */
package app.notification.trigger

import androidx.media.a_2
import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.launch

class Change1DayNotificationAction(
    private val change1DayNotificationToTriggerNotificationIfNeeded: DayNotificationUseCase
) : Executable<Unit, Unit> {

    override fun execute(input: Unit): Either<Failure, Unit> {
        a_2.e().launch {
            change1DayNotificationToTriggerNotificationIfNeeded.run(Unit)
        }
        return successUnit
    }

}
