package app.daily

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.dailyrewards.ResetTimeProvider
import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.map
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Schedules the daily-mission reset: first stores the next reset time ([nextResetTime], the start
 * of the next day) through [saveResetTime], then the reset worker runs at the stored reset time (at
 * once when that time has passed). A pending or running reset is kept, so calling this on every
 * activity start leaves one request.
 */
class DailyMissionResetManager(
    private val context: Context,
    private val resetTimeProvider: ResetTimeProvider,
    private val resetWorker: Class<out ListenableWorker>,
    private val nextResetTime: Executable<Unit, Date>,
    private val saveResetTime: Executable<Date, Unit>
) {

    fun reset(): Either<Failure, Unit> =
        nextResetTime.execute(Unit).flatMap(saveResetTime::execute).flatMap { resetTimeProvider.execute(Unit) }.map { resetTime ->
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
