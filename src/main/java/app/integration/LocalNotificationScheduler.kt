/*
 * Schedules, cancels and shows local notifications. schedule hands the id, title and description
 * to a WorkManager worker, delays it until the target date and tags it by notification id, so
 * cancel and reschedule can find it. showNow posts a notification whose tap relaunches the app
 * with a marked intent. The init block sets up two routes for that intent: activity-creation
 * callbacks and the new-intent flow. Both run handleNotificationIntent, which logs the open and
 * clears the mark, so a given Intent object is logged once.
 */
package app.integration

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import app.notification.trigger.LocalNotificationResolver
import app.either.Either
import app.flow.pipeline.successUnit
import app.notification.NotificationData
import app.push.PushTracker
import app.ui.util2.NotificationHelper.showNotification
import com.dradario.piano.android.resolver.CommonLocalNotificationWorker
import com.dradario.piano.domain.entity.notification.LocalNotification
import com.dradario.piano.domain.exception.Failure
import config.ConfigEntry
import intent.NewIntentData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit

class LocalNotificationScheduler(
    private val application: Application,
    private val newIntentDataFlow: Flow<NewIntentData>,
    private val notificationsLogger: PushTracker,
    private val notificationInfo: ConfigEntry,
    private val workerClass: Class<out CommonLocalNotificationWorker>
) : LocalNotificationResolver {

    init {
        // Lets an activity started from a notification tap have its launch intent checked when it
        // is created.
        application.registerActivityLifecycleCallbacks(
            NotificationIntentCallbacks(
                this
            )
        )

        // The collection runs in a launched coroutine, so the constructor does not suspend. Each
        // emitted NewIntentData goes to handleNotificationIntent.
        androidx.media.a_2.e().launch {
            newIntentDataFlow.collect(NewIntentFlowCollector(this@LocalNotificationScheduler))
        }
    }

    companion object {
        private const val ACTION_LOCAL = "com.dradario.piano.action.localnotification"
        private const val WORKER_ARG_NOTIFICATION_ID_KEY = "WORKER_ARG_NOTIFICATION_ID_KEY"
        private const val WORKER_ARG_NOTIFICATION_TITLE_KEY = "WORKER_ARG_NOTIFICATION_TITLE_KEY"
        private const val WORKER_ARG_NOTIFICATION_DESCRIPTION_KEY =
            "WORKER_ARG_NOTIFICATION_DESCRIPTION_KEY"
        private const val INTENT_EXTRA_NEED_TO_HANDLE_NOTIFICATION_INTENT_KEY =
            "INTENT_EXTRA_NEED_TO_HANDLE_NOTIFICATION_INTENT_KEY"
        private const val INTENT_EXTRA_NOTIFICATION_ID_KEY = "INTENT_EXTRA_NOTIFICATION_ID_KEY"
        private const val INTENT_EXTRA_NOTIFICATION_TITLE_KEY = "INTENT_EXTRA_NOTIFICATION_TITLE_KEY"

        private const val INTENT_EXTRA_NOTIFICATION_DESCRIPTION_KEY =
            "INTENT_EXTRA_NOTIFICATION_DESCRIPTION_KEY"

        /**
         * Acts only on intents built by showNow, which carry ACTION_LOCAL and a need-to-handle
         * flag set to true. Intents from elsewhere, and ones already handled, are skipped.
         */
        fun handleNotificationIntent(scheduler: LocalNotificationScheduler, intent: Intent) {
            if (intent.action == ACTION_LOCAL &&
                intent.getBooleanExtra(
                    INTENT_EXTRA_NEED_TO_HANDLE_NOTIFICATION_INTENT_KEY,
                    false
                )
            ) {
                // A missing id falls back to -1 and is logged as pushId "-1".
                val notificationId = intent.getIntExtra(INTENT_EXTRA_NOTIFICATION_ID_KEY, -1)
                val title = intent.getStringExtra(INTENT_EXTRA_NOTIFICATION_TITLE_KEY)!!
                val description = intent.getStringExtra(INTENT_EXTRA_NOTIFICATION_DESCRIPTION_KEY)

                val resources = scheduler.application.resources
                // The text joins the title and description with a space. A null description leaves
                // a trailing space, as in "Title ". The picture is the resource entry name of
                // notificationInfo.limit.
                scheduler.notificationsLogger.trackOpen(
                    NotificationData(
                        text = "$title ${description.orEmpty()}",
                        picture = resources.getResourceEntryName(scheduler.notificationInfo.limit),
                        pushId = notificationId.toString(),
                        type = NotificationData.NotificationType.LOCAL,
                        flow = "local_push"
                    )
                )
                // Clears the flag on this same Intent object, so a later pass over it (for example
                // from the other route) does not log the open twice.
                intent.putExtra(INTENT_EXTRA_NEED_TO_HANDLE_NOTIFICATION_INTENT_KEY, false)
            }
        }
    }

    /**
     * Both schedule and cancel must build the same tag. For example, an id value of 7 gives
     * "LocalNotificationId:7".
     */
    private fun buildWorkTag(id: LocalNotification.Id) =
        "LocalNotificationId:${id.value.toInt()}"

    override fun cancel(notificationId: LocalNotification.Id): Either<Failure, Unit> {
        // Cancels every work request carrying this tag and reports success without checking
        // whether any existed.
        WorkManagerImpl.getInstance(application).cancelAllWorkByTag(buildWorkTag(notificationId))
        return successUnit
    }

    override fun schedule(
        notification: LocalNotification,
        date: Date
    ): Either<Failure, Unit> {
        // Delay in milliseconds from now until the target date. A date 60000 ms ahead gives a
        // delay of 60000, and a past date gives a value of zero or less.
        val triggerAtMillis = date.time - System.currentTimeMillis()

        // The worker gets the id, title and description as input Data under the WORKER_ARG keys.
        val data = Data.Builder()
            .putInt(WORKER_ARG_NOTIFICATION_ID_KEY, notification.id)
            .putString(WORKER_ARG_NOTIFICATION_TITLE_KEY, notification.localization.title)
            .putString(WORKER_ARG_NOTIFICATION_DESCRIPTION_KEY, notification.localization.description)
            .build()
        val request = OneTimeWorkRequest.Builder(workerClass)
            .setInitialDelay(triggerAtMillis, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .addTag(buildWorkTag(notification.notificationId))
            .build()

        // Enqueued with no uniqueness policy, so two schedule calls for one id queue two requests.
        // reschedule cancels first for that reason.
        WorkManagerImpl.getInstance(application).enqueue(request)
        return successUnit
    }

    override fun showNow(
        notification: LocalNotification
    ): Either<Failure, Unit> {
        // Starts from the app's own launch intent and adds ACTION_LOCAL and the need-to-handle
        // flag, so handleNotificationIntent recognizes the intent when it comes back.
        val intent =
            application.packageManager.getLaunchIntentForPackage(application.packageName)!!.apply {
                action = ACTION_LOCAL

                putExtra(INTENT_EXTRA_NEED_TO_HANDLE_NOTIFICATION_INTENT_KEY, true)
                putExtra(INTENT_EXTRA_NOTIFICATION_ID_KEY, notification.id)
                putExtra(INTENT_EXTRA_NOTIFICATION_TITLE_KEY, notification.localization.title)
                putExtra(
                    INTENT_EXTRA_NOTIFICATION_DESCRIPTION_KEY,
                    notification.localization.description
                )
            }

        // The notification id is the request code, so each id gets its own PendingIntent. With
        // FLAG_UPDATE_CURRENT, reusing an id replaces the extras of the existing one.
        val pendingIntent = PendingIntent.getActivity(
            application,
            notification.id,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        application.showNotification(
            notification,
            notificationInfo,
            pendingIntent
        )

        return successUnit
    }

    override fun reschedule(
        notification: LocalNotification,
        date: Date
    ): Either<Failure, Unit> {
        // Removing the old tagged request first keeps it from firing alongside the new one.
        cancel(notification.notificationId)
        return schedule(notification, date)
    }

    /**
     * Passes each intent emitted by newIntentDataFlow to handleNotificationIntent for the owning
     * scheduler.
     */
    private class NewIntentFlowCollector(
        private val scheduler: LocalNotificationScheduler
    ) :
        FlowCollector<NewIntentData> {
        override suspend fun emit(value: NewIntentData) {
            handleNotificationIntent(scheduler, value.intent)
        }
    }
}
