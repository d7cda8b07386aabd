/*
 * Bootstraps the app process in a fixed order inside the final onCreate: crash collection,
 * consent, shared ID, ANR watchdog, session, push messaging, deferred app links, push-cancel
 * tracking, text fallback logging, ad revenue, then payer prediction. Subclasses supply the
 * component, the push app id resource and the ANR detector setup. The app also acts as a coroutine
 * scope tied to a Job made in onCreate.
 */
package com.dradario.piano.android

import android.app.Application
import androidx.annotation.StringRes
import app.helpers.AppHelpers
import consent.ui.ConsentController
import consent.ui.DialogOrientation
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.facebook.applinks.AppLinkData
import com.google.firebase.FirebaseApp
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OneSignal
import app.common.NullLogger
import ds.UserSessionManager
import anr.AnrWatchdog
import java.util.Objects
import component.ApplicationSubComponent
import kotlin.coroutines.CoroutineContext
import unsubscribeevents.UnsubscribeEventListener
import push.handler.UserCanceledPushHandler
import unsubscribelogging.UnsubscribeEventLogger
import errorreporting.ExceptionLogger
import ns.BetterTextViewFallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.google.firebase.crashlytics.FirebaseCrashlytics
import analytics11.EventLogger
import app.image.source.DataSourceProvider
import app.analytics14.PayerPredictionTracker

abstract class CommonApplication<AppComponentT : ApplicationSubComponent> : Application(), DataSourceProvider, CoroutineScope {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // App wide dependencies
    abstract val appComponent: AppComponentT

    /**
     * Every protected lateinit field below is read during onCreate, and any field still unassigned
     * at that point throws UninitializedPropertyAccessException and aborts startup.
     */
    protected lateinit var userSessionManager: UserSessionManager

    protected lateinit var oneSignalNotificationOpenedHandler: OneSignal.OSNotificationOpenedHandler

    protected lateinit var anrDetector: AnrWatchdog

    protected lateinit var firebasePredictionManager: PayerPredictionTracker

    protected lateinit var commonEventLogger: EventLogger

    protected lateinit var facebookAppLinkListener: AppLinkData.CompletionHandler
    
    protected lateinit var unsubscribeEventListener: UnsubscribeEventListener

    protected lateinit var unsubscribeEventLogger: UnsubscribeEventLogger

    protected lateinit var betterTextViewFallbackListener: ExceptionLogger

    @get:StringRes
    protected abstract val appNameResId: Int

    /**
     * Created at the start of onCreate, and coroutineContext reads it, so launching coroutines
     * before onCreate throws.
     */
    private lateinit var job: Job

    private val subscriptionObserver: OSSubscriptionObserver = OneSignalSubscriptionLogger.INSTANCE

    override val source: EventLogger
        get() = commonEventLogger

    /**
     * Combines the app-wide Job with the main dispatcher, so coroutines launched in this scope run
     * on the main thread and are children of that one Job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    protected open fun startFirebasePrediction() {
        firebasePredictionManager.trackPredictedPayer()
    }

    /**
     * Called just before anrDetector.start(), so an implementation must leave anrDetector
     * assigned.
     */
    protected abstract fun initAnrDetector()

    final override fun onCreate() {
        super.onCreate()
        job = Job()

        // Makes the application instance statically available
        androidx.media.a_2.a = this
        AppHelpers.logger = NullLogger()

        val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
        // If the component is missing, startup fails here with a NullPointerException carrying
        // this message, instead of a bare failure on the next line.
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.")
        crashlytics.setCrashlyticsCollectionEnabled(true)

        ConsentController.instance.init(this, DialogOrientation.DefinedOrientation(DEFAULT_VALUE))
        dradario.id.SharedIdProvider.init(this)

        initAnrDetector()
        anrDetector.start()

        userSessionManager.startSession()

        // The context is set before the app id, which is read from the subclass-provided string
        // resource.
        OneSignal.initWithContext(this)
        OneSignal.setAppId(getString(appNameResId))

        OneSignal.setNotificationOpenedHandler(oneSignalNotificationOpenedHandler)
        OneSignal.addSubscriptionObserver(subscriptionObserver)

        AppLinkData.fetchDeferredAppLinkData(this, facebookAppLinkListener)

        UserCanceledPushHandler
            .register(unsubscribeEventListener, unsubscribeEventLogger)

        BetterTextViewFallback.setFallbackListener(betterTextViewFallbackListener)

        AppsFlyerAdRevenue.initialize(
            AppsFlyerAdRevenue.Builder(this).build()
        )

        // Runs last, after every other service above has been set up.
        startFirebasePrediction()
    }
}
