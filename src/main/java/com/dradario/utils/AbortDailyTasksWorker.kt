/*
 * Runs as a WorkManager job that executes the abort use case when the daily task holder says an
 * abort is due, then logs and reports success.
 */
package com.dradario.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dradario.BaseApplication
import com.dradario.domain.dailytask.DailyTaskDataHolder
import com.dradario.domain.tasks.usecase.AbortDailyTasksUseCase
import com.dradario.piano.core.result.isRetryable
import com.dradario.piano.core.usecase.execute
import javax.inject.Inject

class AbortDailyTasksWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var dailyTaskDataHolder: DailyTaskDataHolder

    @Inject
    lateinit var abortDailyTasksUseCase: AbortDailyTasksUseCase

    /**
     * Fields are injected at construction so doWork can use them; the cast throws if the
     * application is not a BaseApplication.
     */
    init {
        inject()
    }

    override suspend fun doWork(): Result {
        if (dailyTaskDataHolder.shouldAbort()) {
            // A retryable result returns before logging, so WorkManager reschedules the job with
            // backoff.
            if (abortDailyTasksUseCase.execute().isRetryable) {
                return Result.retry()
            }
        }

        // Also reached when no abort was due or the abort result was not retryable.
        logAbortedDailyTasks()

        return Result.success()
    }

    private fun inject() {
        (applicationContext as BaseApplication<*>)
            .component()
            .inject(this)
    }
}
