/*
 * Keeps app-wide consent state and drives the consent dialogs through one singleton. init must run
 * first: it stores the Application, tracks FragmentActivities for the dialog manager and creates
 * the settings store that most getters read. startConsentCheck then resolves the consent region on
 * a background thread and publishes it in consentResult. A showConsentDialog call made before that
 * finishes is queued in initListeners. Choices from the dialogs reach the settings store through
 * setConsent, which also tells each registered StateListener; applyAccessMode may hold a choice in
 * pendingAction until runPendingAction confirms it.
 */
package consent.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.analytics6.EventLogger
import app.tracking.ConsentDialogEvent
import app.tracking.ConsentEventTracker
import app.tracking.PrivacySettingsEvent
import app.tracking.SettingsSavedEvent
import com.dradario.gdpr.android.R
import com.dradario.gdpr.base.ConsentResultSerializable
import gdpr.GdprSettingsStore
import gdpr.config.ConsentConfig
import gdpr.config.ConsentDialogType
import gdpr.config.ConsentRegionInfo
import gdpr.config.ConsentRegionMapper
import gdpr.config.ConsentResultFetcher
import gdpr.config.GdprEnvironment
import gdpr.config.LegalInfo
import gdpr.config.PrivacyParams
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

object ConsentController {

    /** The callers reach the singleton through instance. */
    val instance: ConsentController
        get() = this

    /**
     * Created on first use, so the lifecycle callbacks set up in init share this one manager with
     * every dialog call.
     */
    val dialogController: ConsentDialogManager by lazy { ConsentDialogManager() }

    val accessMode: ConsentDialogType
        get() = consentStorage.consentType

    val hasConsent: Boolean
        get() = consentStorage.isAdvertisingCollectDataEnabled

    val isPrivacyAccepted: Boolean
        get() = consentStorage.isAnalyticsCollectDataEnabled

    /**
     * True once a consent flow has been stored as completed, whether by the user's choice or by a
     * region that needs no dialog.
     */
    val isConsentRequired: Boolean
        get() = consentStorage.wasConsentFlowCompleted

    /**
     * Both sets are synchronized because listeners are added from callers while resolveConsent and
     * setConsent can run on background threads.
     */
    private val consentListeners = Collections.synchronizedSet(mutableSetOf<StateListener>())
    private val initListeners = Collections.synchronizedSet(mutableSetOf<CompletionListener>())

    /**
     * Set by applyAccessMode and run at most once: each runner resets it to NoOpAction, so a
     * repeated runPendingAction saves nothing twice.
     */
    private var pendingAction: () -> Unit = {}
    private var orientation: DialogOrientation = DialogOrientation.UndefinedOrientation
    private var application: Application? = null
    /**
     * Written on the startConsentCheck thread and read by showConsentDialog; null until the region
     * is resolved.
     */
    @Volatile
    private var consentResult: ConsentRegionInfo? = null
    private var themeResId: Int = R.style.Theme_Al_gdpr_ConsentAppTheme
    private var consentConfig: ConsentConfig = NullIdReason()
    private var eventTracker: ConsentEventTracker? = null
    private var settingsStore: GdprSettingsStore? = null

    /**
     * eventTracker is assigned inside the thread that startConsentCheck starts, so the tracking
     * methods fail until that thread has run.
     */
    private val consentCheck: ConsentEventTracker
        get() = eventTracker ?: error("Call ConsentController.startConsentCheck() first")

    private val consentStorage: GdprSettingsStore
        get() = settingsStore ?: error("Call ConsentController.init() first")

    /**
     * Starts as two empty lists and is replaced by each showConsentDialog call, which may set it
     * to null.
     */
    var privacyParams: PrivacyParams? = PrivacyParams(emptyList(), emptyList())
        private set

    fun init(
        application: Application,
        defaultOrientation: DialogOrientation
    ) {
        ConsentController.application = application
        ConsentController.orientation = defaultOrientation
        // FragmentActivities are registered on both create and resume and dropped on destroy, so
        // the manager follows whichever activity is current.
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? FragmentActivity)?.let(dialogController::registerActivity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                (activity as? FragmentActivity)?.let { dialogController.unregisterActivity(it) }
            }

            override fun onActivityResumed(activity: Activity) {
                (activity as? FragmentActivity)?.let(dialogController::registerActivity)
            }
        })
        // Most getters and methods fail until this store exists.
        settingsStore = GdprSettingsStore(application)
    }

    fun startConsentCheck(
        logger: EventLogger,
        env: GdprEnvironment,
        config: ConsentConfig,
        baseUrl: String = env.baseUrl
    ) {
        // Only application is checked; the settings store comes from the same init call.
        check(application != null) { "Call ConsentController.init() first" }
        // The fetch in resolveConsent can block for up to 6000 ms, so it must not run on the
        // caller's thread.
        thread {
            eventTracker = ConsentEventTracker(logger)
            consentConfig = config
            resolveConsent(baseUrl)
        }
    }

    fun showConsentDialog(
        params: DialogParams,
        themeResId: Int = R.style.Theme_Al_gdpr_ConsentAppTheme
    ) {
        ConsentController.themeResId = themeResId
        privacyParams = params.privacyParams
        // Does nothing once the flow is completed, so the dialog is not shown again.
        if (!consentStorage.wasConsentFlowCompleted) {
            val result = consentResult
            if (result != null) {
                dialogController.showConsentDialog(params, result, themeResId)
            } else {
                // The region is not resolved yet, so the dialog waits in initListeners until
                // resolveConsent publishes it.
                val adapter = ActionListenerAdapter(params, themeResId)
                initListeners.add(adapter)
                // Covers a resolve that ends between the null check and the add. remove returns
                // true only while the adapter is still queued, so it runs here or from
                // resolveConsent, never from both.
                consentResult?.let { if (initListeners.remove(adapter)) adapter.onResult(it) }
            }
        }
    }

    fun runPendingAction() {
        pendingAction()
        pendingAction = NoOpAction
        dialogController.dismissDialogsAndRestart()
    }

    fun acceptAllConsent() {
        // Only the tracking event goes to a background thread; the consent is stored and the
        // dialogs closed at once.
        thread {
            consentCheck.send(ConsentDialogEvent(accessMode, consentConfig.fetchAdvertisingId()))
        }
        setConsent(true, true)
        dialogController.dismissDialogsAndRestart()
    }

    private fun setConsent(advertisingConsent: Boolean, analyticsConsent: Boolean) {
        consentStorage.apply {
            isAdvertisingCollectDataEnabled = advertisingConsent
            isAnalyticsCollectDataEnabled = analyticsConsent
        }
        // Over a copy: the listeners that wait for the flow remove themselves when it finishes.
        consentListeners.toList().forEach {
            it.onAvailabilityChanged(advertisingConsent)
            it.onConnectionChanged(analyticsConsent)
            it.onFinished(true)
        }
        // Completion is stored after the listeners run, so a listener that reads the store inside
        // onFinished still sees the flow as not completed.
        consentStorage.apply { wasConsentFlowCompleted = true }
    }

    /**
     * By default uses the theme last given to showConsentDialog.
     */
    fun showPrivacyPanel(themeResId: Int = ConsentController.themeResId) {
        consentCheck.send(event = PrivacySettingsEvent(2))
        dialogController.openPrivacySettings(
            useDetailedScreen = true,
            themeResId = themeResId,
            defaultOrientation = orientation
        )
    }

    fun showConsentPanel() {
        consentCheck.send(event = PrivacySettingsEvent(1))
        dialogController.openPrivacySettings(
            useDetailedScreen = false,
            themeResId = themeResId,
            defaultOrientation = orientation
        )
    }

    fun openPrivacyPolicy(appLegalInfo: LegalInfo) {
        val appContext = application ?: error("Call ConsentController.init() first")
        val pageTitle = appContext.getString(R.string.gdpr_privacy_policy)
        openLegalPage(appLegalInfo.privacyPolicyUrl, pageTitle)
    }

    fun openTermsOfUse(appLegalInfo: LegalInfo) {
        val appContext = application ?: error("Call ConsentController.init() first")
        val pageTitle = appContext.getString(R.string.gdpr_terms_of_use)
        openLegalPage(appLegalInfo.termsOfServiceUrl, pageTitle)
    }

    fun openLegalPage(url: String, title: String) {
        check(application != null) { "Call ConsentController.init() first" }
        dialogController.openWebPage(title, url, orientation)
    }

    fun applyAccessMode(
        mode: ConsentDialogType,
        useDetailedScreen: Boolean,
        isAdvertisingAccepted: Boolean,
        isAnalyticsAccepted: Boolean
    ) {
        // Saves nothing yet; both choices and the tracking event are kept until the action runs.
        pendingAction = {
            setConsent(isAdvertisingAccepted, isAnalyticsAccepted)
            consentCheck.send(
                SettingsSavedEvent(
                    consentDialogType = mode,
                    badge = useDetailedScreen,
                    advertisingEnabled = isAdvertisingAccepted,
                    analyticsEnabled = isAnalyticsAccepted
                )
            )
        }
        // Accepting both runs the action at once, the same way runPendingAction does. For example,
        // advertising false and analytics true opens the confirmation dialog instead, and nothing
        // is stored until runPendingAction is called.
        if (isAdvertisingAccepted && isAnalyticsAccepted) {
            pendingAction()
            pendingAction = NoOpAction
            dialogController.dismissDialogsAndRestart()
        } else {
            dialogController.openDataShareConfirmation(themeResId, orientation)
        }
    }

    fun removeConsentListener(listener: StateListener) {
        consentListeners.remove(listener)
    }

    fun addConsentListener(listener: StateListener, invokeIfAlreadySet: Boolean = true) {
        consentListeners.add(listener)
        // Replays the stored state at once. Before any flow completes, onFinished gets false. This
        // needs init, because it reads the settings store.
        if (invokeIfAlreadySet) {
            listener.apply {
                onAvailabilityChanged(consentStorage.isAdvertisingCollectDataEnabled)
                onConnectionChanged(consentStorage.isAnalyticsCollectDataEnabled)
                onFinished(consentStorage.wasConsentFlowCompleted)
            }
        }
    }

    fun notifyConsentReset() {
        // The copy is taken under the set's lock, and onCancelled runs outside it, so a listener
        // may remove itself without deadlock.
        synchronized(consentListeners) { consentListeners.toList() }.forEach(StateListener::onCancelled)
    }

    private fun resolveConsent(baseUrl: String) {
        val result = when {
            // An earlier completed flow reuses the stored dialog type with no age and makes no
            // network call.
            consentStorage.wasConsentFlowCompleted -> {
                ConsentRegionInfo(dialogType = consentStorage.consentType, consentAge = null)
            }
            else -> {
                // The fetch runs on its own executor so get can give up after 6000 ms; the finally
                // block shuts the executor down on every path.
                val executor = Executors.newSingleThreadExecutor()
                val resultBody: ConsentResultSerializable? = try {
                    FutureTask(ConsentResultFetcher(baseUrl))
                        .also { executor.submit(it) }
                        .get(6000L, TimeUnit.MILLISECONDS)
                } catch (err: Throwable) {
                    err.printStackTrace()
                    null
                } finally {
                    executor.shutdownNow()
                }
                (resultBody?.let {
                    // A dialogType key that matches no ConsentDialogType falls back to GDPR, and
                    // minAge becomes the consent age.
                    ConsentRegionInfo(
                        dialogType = ConsentDialogType.values().firstOrNull { value ->
                            value.key == it.dialogType
                        } ?: ConsentDialogType.GDPR, consentAge = it.minAge
                    )
                } ?: ConsentRegionMapper.getCurrentRegion()).also {
                    consentStorage.consentType = it.dialogType
                    // A region that needs no dialog grants both consents at once, which also marks
                    // the flow completed and notifies the listeners.
                    if (it.dialogType == ConsentDialogType.NONE) {
                        setConsent(advertisingConsent = true, analyticsConsent = true)
                    }
                }
            }
        }
        // The result is published before the queue is drained, so a showConsentDialog that queues
        // after the drain still sees it on its second read.
        consentResult = result
        // The queue is copied and cleared under its lock, and callbacks run outside it, so each
        // queued dialog is handled once.
        val listeners = synchronized(initListeners) { initListeners.toList().also { initListeners.clear() } }
        listeners.forEach { it.onResult(result) }
    }
}
