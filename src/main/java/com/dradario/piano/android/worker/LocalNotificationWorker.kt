/*
 * WorkManager worker whose notification work is inherited from its parent; this class only
 * supplies dependency injection through the application's component.
 */
package com.dradario.piano.android.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.dradario.BaseApplication
import com.dradario.piano.android.resolver.CommonLocalNotificationWorker
import app.di.AppInjector

class LocalNotificationWorker(
    context: Context,
    workerParams: WorkerParameters
) : CommonLocalNotificationWorker(context, workerParams) {
    /**
     * Requires applicationContext to be a BaseApplication whose appComponent is an AppInjector, or
     * the casts throw ClassCastException.
     */
    override fun prepare() {
        (applicationContext as BaseApplication<*>).appComponent.let {
            it as AppInjector
        }.injectLocalNotificationWorker(this)
    }
}
