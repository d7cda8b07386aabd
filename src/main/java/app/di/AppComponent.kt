package app.di

import analytics.adapter.AnalyticsAdapter
import analytics4.AnalyticsSenderProxy
import analytics4.StAnalystBridge
import analytics6.AnalystChainBuilder
import analytics6.EventSink
import analytics6.SessionStartFilter
import anr.AnrWatchdog
import app.analytics.usecase.SendAnalyticsUseCase
import app.analytics11.AppStorageHolder
import app.analytics14.PayerPredictionTracker
import app.daily.DailyMissionResetManager
import app.dailyrewards.ResetTimeProvider
import app.di2.AppProvidesModule
import app.factories.DeferredDeepLinkListener
import app.factory2.DefaultNotificationChannel
import app.integration.LocalNotificationScheduler
import app.loader.UnsubscribeOfferScheduler
import app.platform.UnsubscribeNotificationProvider
import app.preferences2.MigrateAllStarsCountIfNeeded
import app.push.PushAnalytics
import app.push2.PushOpenedListener
import app.settings3.AppPreferences
import app.settings3.StarsPreferences
import app.settings3.TasksPreferences
import com.dradario.AndroidApplication
import com.dradario.BaseApplicationMembersInjector
import com.dradario.piano.android.CommonApplicationMembersInjector
import com.dradario.piano.android.SharedPrefsStore
import com.dradario.piano.android.worker.LocalNotificationWorker
import com.dradario.piano.android.worker.ResetDailyMissionWorker
import com.dradario.piano.games.music.keyboard.R
import ds.UserSessionManager
import errorreporting.ExceptionLogger
import intent.NewIntentData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.Channel
import ui.dialog.DismissAction
import unsubscribelogging.UnsubscribeEventLogger

/**
 * The application's component, written by hand in the shape Dagger generates: builder() takes the
 * AppProvidesModule, and build() gives the DailyComponent. Application-wide objects are made once,
 * on first use; inject() fills the application's fields through its members-injectors, and
 * gameComponentBuilder() makes each activity's GameComponent on top of this one.
 */
class AppComponent private constructor(private val module: AppProvidesModule) : DailyComponent {

    class Builder {
        private var module: AppProvidesModule? = null

        fun module(module: AppProvidesModule): Builder = apply { this.module = module }

        fun build(): DailyComponent = AppComponent(checkNotNull(module) { "AppProvidesModule must be set" })
    }

    val application get() = module.provideApplication()
    val database by lazy { module.providePianoCrushDatabase() }
    val typedPreferences by lazy { SharedPrefsStore(application, application.packageName) }
    val preferences by lazy { AppPreferences(typedPreferences) }
    val starsPreferences by lazy { StarsPreferences(typedPreferences) }
    val tasksPreferences by lazy { TasksPreferences(typedPreferences) }

    val amplitudeAnalyst by lazy {
        AppStorageHolder(application, application.getString(R.string.amplituda_api_key), false, SessionStartFilter(false), true, 0)
    }
    val analyst: EventSink by lazy { AnalystChainBuilder().add(amplitudeAnalyst).build() }
    val analyticsSenderProxy by lazy { AnalyticsSenderProxy() }
    val stAnalystBridge by lazy { StAnalystBridge(analyst, analyticsSenderProxy) }
    val sendAnalytics by lazy { SendAnalyticsUseCase(stAnalystBridge) }
    val dailyMissionResetManager by lazy {
        DailyMissionResetManager(application, ResetTimeProvider(tasksPreferences), ResetDailyMissionWorker::class.java)
    }

    val attributionDataChannel by lazy { Channel<Map<String, Any?>>(Channel.CONFLATED) }
    val newIntentDataFlow by lazy { MutableSharedFlow<NewIntentData>() }
    val localNotificationScheduler by lazy {
        LocalNotificationScheduler(
            application, newIntentDataFlow, PushAnalytics(application, analyst), DefaultNotificationChannel(), LocalNotificationWorker::class.java
        )
    }

    override fun inject(application: AndroidApplication) {
        CommonApplicationMembersInjector.injectUserSessionManager(application, UserSessionManager(application))
        CommonApplicationMembersInjector.injectOneSignalNotificationOpenedHandler(
            application, PushOpenedListener(PushAnalytics(application, analyst))
        )
        CommonApplicationMembersInjector.injectAnrDetector(application, AnrWatchdog(stAnalystBridge))
        CommonApplicationMembersInjector.injectFirebasePredictionManager(application, PayerPredictionTracker(application))
        CommonApplicationMembersInjector.injectCommonEventLogger(application, AnalyticsAdapter(analyst))
        CommonApplicationMembersInjector.injectFacebookAppLinkListener(
            application, DeferredDeepLinkListener(attributionDataChannel, sendAnalytics)
        )
        CommonApplicationMembersInjector.injectUnsubscribeEventListener(
            application,
            DismissAction(UnsubscribeOfferScheduler(localNotificationScheduler, UnsubscribeNotificationProvider(application), preferences))
        )
        CommonApplicationMembersInjector.injectUnsubscribeEventLogger(application, UnsubscribeEventLogger(analyst))
        CommonApplicationMembersInjector.injectBetterTextViewFallbackListener(application, ExceptionLogger(stAnalystBridge))
        BaseApplicationMembersInjector.injectUserPreferences(application, preferences)
        BaseApplicationMembersInjector.injectSendAnalyticsUseCase(application, sendAnalytics)
        BaseApplicationMembersInjector.injectMigrateAllStarsCountIfNeeded(
            application, MigrateAllStarsCountIfNeeded(database.songDao(), starsPreferences)
        )
        BaseApplicationMembersInjector.injectDailyMissionResetManager(application, dailyMissionResetManager)
    }

    override fun injectResetDailyMissionWorker(worker: ResetDailyMissionWorker) {
    }

    override fun injectLocalNotificationWorker(worker: LocalNotificationWorker) {
    }

    override fun gameComponentBuilder(): GameComponent.Builder = ActivityComponent.Builder(this)

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
