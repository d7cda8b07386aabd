package app.notification.trigger

import app.either.Either
import app.flow.pipeline.successUnit
import com.dradario.piano.domain.exception.Failure
import rewards.RewardType

/**
 * Handles the given value, falling back to a successful Unit result when it or the handler's result is missing
 */
internal class ResolveTriggerSuspendLambda(private val owner: DayNotificationUseCase) : suspend (RewardType?) -> Either<Failure, Unit> {
    /**
     * A null reward and a null handler result both end in success, so neither counts as a failure.
     */
    override suspend operator fun invoke(purchase: RewardType?): Either<Failure, Unit> =
        if (purchase != null) owner.handleTrigger(purchase) ?: successUnit else successUnit
}
