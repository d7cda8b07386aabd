package app.notification.trigger

import app.either.Either
import app.flow.pipeline.successUnit
import com.dradario.piano.domain.exception.Failure

/**
 * Runs the owner's step when the flag is set, otherwise succeeds with Unit
 */
internal class EnabledGateSuspendLambda(private val owner: DayNotificationUseCase) : suspend (Boolean) -> Either<Failure, Unit> {
    /**
     * When the flag is false, nothing is rescheduled and the result is still a success.
     */
    override suspend operator fun invoke(params: Boolean): Either<Failure, Unit> =
        if (params) owner.rescheduleDayOneNotification() else successUnit
}
