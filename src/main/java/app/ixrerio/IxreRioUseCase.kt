/*
 * Claims a reward, then updates stored progress. The reward store runs first, then the lesson for
 * the award's day is reset and progress is cleared, and the lesson progress is returned.
 */
package app.ixrerio

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.peekSuccess
import app.flow.pipeline.peekSuccessSuspending
import app.notification.trigger.Change1DayNotificationAction
import app.preferences2.BaseUseCase2
import app.repository.ProgressStore
import app.reward.model.Reward
import com.dradario.piano.domain.exception.Failure
import daily.gift.IxreRio
import jalvitor.JalviTorUseCase

internal class IxreRioUseCase(
    private val ixreRioRepository: ProgressStore,
    private val store: JalviTorUseCase<Reward>,
    private val navigator: Change1DayNotificationAction
) : BaseUseCase2<IxreRio, IxreRio>() {

    override suspend fun run(input: IxreRio): Either<Failure, IxreRio> = claimAward(input)

    /**
     * Any failure from store.run or resetLesson ends the chain with that failure. refreshAndNotify
     * returns nothing, so getLessonProgress(award.id) runs after a successful reset whether or not
     * clearing worked.
     */
    suspend fun claimAward(award: IxreRio): Either<Failure, IxreRio> =
        store.run(award.award)
            .flatMapSuspending {
                ixreRioRepository.resetLesson(award.day)
                    .peekSuccessSuspending { refreshAndNotify() }
                    .flatMapSuspending { ixreRioRepository.getLessonProgress(award.id) }
            }

    private suspend fun refreshAndNotify() {
        // The navigator runs only when clearProgress succeeds.
        ixreRioRepository.clearProgress().peekSuccess {
            navigator.execute()
        }
    }
}
