package notify

import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.StartRun

/** What the notification tests share: the device's notifications, the app leaving the screen, the work it enqueued. */
internal object Notifications {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The notifications posted on the device. */
    fun posted(): List<Notification> = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    /** What a tap on [notification] starts. */
    fun tap(notification: Notification) = shadowOf(notification.contentIntent).savedIntent

    /** The user leaves the app: its activity stops and none of its processes is in the foreground. */
    fun leave(controller: ActivityController<*>) {
        controller.pause().stop()
        val process = ActivityManager.RunningAppProcessInfo(app.packageName, 1, arrayOf(app.packageName))
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(process))
    }

    /** WorkManager outlives a test here: the work that earlier tests left is dropped. */
    fun clearWork() = WorkManager.getInstance(app).run { cancelAllWork().result.get(); pruneWork().result.get() }

    fun work(tag: String): WorkInfo = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().single()

    /** Runs the work the program enqueued under [tag] as its delay is met (as WorkManager's test driver does), until it ends. */
    fun runWork(run: StartRun, tag: String): WorkInfo.State {
        WorkManagerImpl.getInstance(app).startWork(work(tag).id.toString())
        repeat(20) { if (!work(tag).state.isFinished) run.settle(1) }
        return work(tag).state
    }
}
