/*
 * Suspending step that first runs the daily reward use case, then stores the current time as the
 * start of user activity and returns success.
 */
package app.session

import app.dailyrewards.DailyRewardUseCase
import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.BaseUseCase2
import app.settings3.AppPreferences
import app.settings3.PreferenceConstants
import com.dradario.piano.domain.exception.Failure

class SuspendingLastSeenStamper(private val timeStore: PreferenceConstants, private val dispatcher: DailyRewardUseCase) : BaseUseCase2<Unit, Unit>() {
    override suspend fun run(input: Unit): Either<Failure, Unit> {
        return stampNowSuspending()
    }

    suspend fun stampNowSuspending(): Either<Failure, Unit> {

        // The returned value is ignored, and the start time is written only after this call
        // returns.
        dispatcher.executeOrDefault()

        val now = System.currentTimeMillis()
        (timeStore as AppPreferences).lastUserActivityStartTime = now
        return successUnit
    }
}
