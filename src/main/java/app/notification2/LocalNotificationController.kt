/*
 * Sets up a local return-to-app notification when the remote feature info asks for a push.
 * awaitReturnPush builds an AlarmNotificationScheduler only when the products are non-null with
 * isNeedPush set. It wraps the scheduler in a LifecycleGate and keeps that gate in presenter. init
 * installs the analytics listener on NotificationAnalytics. dispose and finishReturnPush both
 * clear that listener and drop the gate, but only finishReturnPush calls start on the gate first.
 */
package app.notification2

import android.app.Application
import android.content.Context
import androidx.core.content.ContextCompat
import app.billing6.ReturnPushData
import app.consent3.NotificationLocalizationResolver
import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.successUnit
import app.lifecycle.ActivityStateListener
import app.lifecycle.LifecycleGate
import app.lifecycle.NotificationAnalytics
import app.notification3.AlarmNotificationScheduler
import app.notification3.NotificationOpenState
import app.notification3.ReturnOnboardingNotificationFactory
import app.notification3.TypedActivityObserver
import app.onboarding10.OnBoardingReturnChannelInfo
import app.onboarding10.OnBoardingReturnNotificationInfo
import app.source.RemoteConfigSource
import com.dradario.piano.android.CommonActivity
import com.dradario.piano.domain.exception.Failure
import config.ConfigEntry
import domain.contracts.ReturnPushHandler

class LocalNotificationController(
    private val appContext: Context,
    private val onBoardingFeatureRepository: RemoteConfigSource,
    private val notificationAnalytics: ActivityStateListener,
    private val returnNotificationLocalizationResolver: NotificationLocalizationResolver,
    val notificationInfo: ConfigEntry
) :
    ReturnPushHandler {
    private var presenter: LifecycleGate? = null

    /**
     * When getProducts succeeds, the result is successUnit whether or not a push was set up.
     */
    override suspend fun awaitReturnPush(): Either<Failure, Unit> =
        onBoardingFeatureRepository.getProducts().flatMap { featureInfo ->
            if (featureInfo != null && featureInfo.isNeedPush) {
                val scheduler = buildScheduler(featureInfo)
                LifecycleGate(scheduler).also { presenter ->
                    TypedActivityObserver(appContext as Application, CommonActivity::class.java, presenter)
                    // appContext must be an Application, or the cast on the line above throws
                    // before markReady runs.
                    presenter.markReady()
                    this@LocalNotificationController.presenter = presenter
                }
            }
            successUnit
        }

    private fun buildScheduler(featureInfo: ReturnPushData): AlarmNotificationScheduler {
        // A factory holding this controller is registered again on every buildScheduler call.
        ReturnOnboardingNotificationFactory.register(
            NotificationBuilderFactory(
                this
            )
        )
        val localization = returnNotificationLocalizationResolver.resolve()
        // The title and text fall back to the localized values when the push fields are null. With
        // no localized description either, the text is an empty string.
        return AlarmNotificationScheduler(
            context = appContext,
            content = OnBoardingReturnNotificationInfo(
                smallIconResId = notificationInfo.limit,
                title = featureInfo.pushTitle ?: localization.title,
                text = featureInfo.pushBody ?: localization.description.orEmpty(),
                color = ContextCompat.getColor(appContext, notificationInfo.id)
            ),
            channelInfo = OnBoardingReturnChannelInfo(
                name = "App events",
                description = null,
                soundRawRes = notificationInfo.order
            )
        )
    }

    override fun dispose() {
        NotificationAnalytics.setListener(null)
        presenter = null
    }

    override fun init() {
        NotificationAnalytics.setListener(notificationAnalytics)
    }

    override val isReturnPushAvailable: Boolean get() = NotificationOpenState.isOpenedFromNotification()

    /**
     * start is called before the reference is dropped. A second call finds presenter null and only
     * clears the listener.
     */
    override fun finishReturnPush() {
        presenter?.start()
        NotificationAnalytics.setListener(null)
        presenter = null
    }

    private companion object
}
