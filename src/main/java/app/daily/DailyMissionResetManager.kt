package app.daily

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.dailyrewards.ResetTimeProvider
import app.either.Either
import app.flow.pipeline.map
import com.dradario.piano.domain.exception.Failure
import java.util.concurrent.TimeUnit

/**
 * Schedules the daily-mission reset: the reset worker runs at the stored reset time (at once when
 * that time has passed). A pending or running reset is kept, so calling this on every activity
 * start leaves one request. Without a stored reset time nothing is scheduled and the failure is
 * returned.
 */
class DailyMissionResetManager(
    private val context: Context,
    private val resetTimeProvider: ResetTimeProvider,
    private val resetWorker: Class<out ListenableWorker>
) {

    fun reset(): Either<Failure, Unit> =
        resetTimeProvider.execute(Unit).map { resetTime ->
            val delay = (resetTime.time - System.currentTimeMillis()).coerceAtLeast(0L)
            val request = OneTimeWorkRequest.Builder(resetWorker)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
            Unit
        }

    private companion object {
        const val WORK_NAME = "RESET_DAILY_MISSION"
    }
}
