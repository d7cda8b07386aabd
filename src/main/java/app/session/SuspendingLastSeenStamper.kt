package app.session

import app.dailyrewards.DailyRewardUseCase
import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.BaseUseCase2
import app.settings3.PreferenceConstants

class SuspendingLastSeenStamper(private val timeStore: PreferenceConstants, private val dispatcher: DailyRewardUseCase) : BaseUseCase2<Unit, Either.Success<Unit>>() {
    override suspend fun run(input: Unit): Either.Success<Unit> {
        return stampNowSuspending()
    }

    suspend fun stampNowSuspending(): Either.Success<Unit> {

        // Runs before the timestamp is read, so the stored start time is taken after this call
        // completes.
        dispatcher.executeOrDefault()

        val now = System.currentTimeMillis()
        // Start time, paired with the end time written by LastSeenStamper.
        timeStore.setLastUserActivityStartTime(now)
        return successUnit
    }
}
