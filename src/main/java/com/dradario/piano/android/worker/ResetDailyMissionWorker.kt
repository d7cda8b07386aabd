/*
 * Background job that syncs daily tasks and then resets daily missions, telling WorkManager
 * whether to retry. Injection runs in the init block, so both lateinit fields are filled before
 * doWork is called. The reset is chained after the sync result, and that combined result alone
 * picks retry or success.
 */
package com.dradario.piano.android.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dradario.BaseApplication
import app.dailyrewards.TaskSyncUseCase
import app.di.AppInjector
import app.daily.DailyMissionResetManager
import app.flow.pipeline.flatMap
import app.flow.pipeline.isFailure
import usecase.run

class ResetDailyMissionWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    protected lateinit var resetDailyMissionUseCase: TaskSyncUseCase

    protected lateinit var dailyMissionResetManager: DailyMissionResetManager

    /**
     * Injection must happen at construction time; if it does not fill both fields, reading them in
     * doWork throws UninitializedPropertyAccessException.
     */
    init {
        (applicationContext as BaseApplication<*>).appComponent
            .let { it as AppInjector }
            .injectResetDailyMissionWorker(this)
    }

    override suspend fun doWork(): Result {
        val result = resetDailyMissionUseCase.run()

        // reset() is chained onto the sync result with flatMap; any failure in the combined result
        // asks for a retry, and otherwise reports success.
        val finalResult = if (result.flatMap { dailyMissionResetManager.reset() }.isFailure()) {
            Result.retry()
        } else {
            Result.success()
        }

        return finalResult
    }
}
