/*
 * Background worker that shows a local notification described by its input data, but only while
 * the app is not in the foreground. It first checks whether any foreground process lists this
 * package, and if so it ends with success without showing anything. Otherwise it calls the
 * subclass's prepare, reads the id, title and description, and resolves the id through
 * getLocalNotificationIdByValue. A resolved value is built into a LocalNotification and passed to
 * localNotificationResolver, giving success; an unresolved id gives failure.
 */
package com.dradario.piano.android.resolver

import android.app.ActivityManager
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dradario.piano.domain.entity.notification.LocalNotification
import app.flowutil.orFalse
import notification.GetLocalNotificationIdByValue
import app.flow.pipeline.getOrNull
import app.notification.trigger.LocalNotificationResolver

abstract class CommonLocalNotificationWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    protected lateinit var localNotificationResolver: LocalNotificationResolver
    protected lateinit var getLocalNotificationIdByValue: GetLocalNotificationIdByValue

    override fun doWork(): Result {
        val packageName = applicationContext.packageName
        val am = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses may be null, and orFalse turns that case into "not in foreground".
        val isInForeground = am.runningAppProcesses?.any {
            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                it.pkgList.contains(packageName)
        }.orFalse()

        if (isInForeground) {
            return Result.success()
        }

        // Both lateinit resolvers are first read after this call, so they must be set by then or
        // the read throws.
        prepare()

        val notificationId = inputData.getInt("WORKER_ARG_NOTIFICATION_ID_KEY", -1)
        // The title key is required: a missing title makes the non-null assertion throw, while a
        // missing description stays null.
        val notificationTitle = inputData.getString("WORKER_ARG_NOTIFICATION_TITLE_KEY")!!
        val notificationDescription = inputData.getString("WORKER_ARG_NOTIFICATION_DESCRIPTION_KEY")
        val notification = getLocalNotificationIdByValue.resolve(notificationId).getOrNull()?.let {
            LocalNotification(it, notificationTitle, notificationDescription)
        }

        return if (notification != null) {
            localNotificationResolver.showNow(notification)
            Result.success()
        } else {
            Result.failure()
        }
    }

    abstract fun prepare()
}
