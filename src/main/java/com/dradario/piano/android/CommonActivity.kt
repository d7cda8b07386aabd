/*
 * Sets up the shared base activity for the app's screens: a full-screen window, dependency
 * injection, a scoped session, an initial splash or restore-splash screen, promo handlers,
 * localization and song sync, and Amplitude logging. Subclasses supply the layout, the
 * sub-component and `injectDependencies`, which must fill every `lateinit` field before `onCreate`
 * goes further. The lifecycle callbacks then forward to those collaborators in pairs: ads attach
 * on resume and pause on pause, the keep-awake controller inits on start and disposes on stop, and
 * the default-lifecycle handlers init in `onCreate` and dispose in `onDestroy`. Activity results
 * go first to the purchase listener and then to the promo dispatcher.
 */
package com.dradario.piano.android

import domain.actions.SendPromoEventAction
import ads.AdvtManager
import app.analytics11.AppStorageHolder
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.Window
import android.view.WindowManager.LayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.bass.BassAudio
import app.bass.BassMusicPlayer
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.dradario.customlocalization.LokalizeActivity
import com.dradario.customlocalization.model.LokalizeFeature
import com.dradario.custompromos.promos.promo.PromoType
import com.dradario.piano.android.audio.AudioManager
import com.dradario.piano.android.navigator.CommonScreenNavigator
import com.dradario.piano.data.feature.CommonAmplitudeFeature
import com.dradario.piano.domain.exception.Failure
import component.ActivitySubComponent
import promo.controller.ConfigPromoController
import app.consent3.ConsentListener
import app.consent3.ShouldKeepEvent
import domain.contracts.Initializable
import domain.contracts.ReturnPushHandler
import app.callback2.IntentCallback
import activity.result.ActivityResultDispatcher
import app.either.Either
import app.promo.config.EventUtils
import app.feature2.FeatureRepository
import app.mvp2.BackPressListener
import app.flow.pipeline.getOrNull
import app.flow.pipeline.peekSuccessSuspending
import intent.NewIntentData
import app.search.InterstitialPresenter
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.screens2.ScreenKeepAwakeController
import app.screens2.UserConsentListenerBinder
import app.feature3.AmplitudeLoggingProvider
import mvp.RestoreState
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenRequestAction
import usecase.invoke
import app.services2.SetPremiumUnlockedUseCase
import promo.flow.PromoActionHandler
import purchase.ActivityResultListener
import app.promo.handler.PromoImpressionHandler
import app.analytics.usecase.SendAnalyticsUseCase
import app.activity.ActivityResultSource
import scope.ActivityScoped
import scope.ScopeHolder
import app.navigation2.Screen2
import app.navigation2.ScreenType
import app.segment.Segment
import app.song.usecase.LoadSongUseCase
import app.screen.data3.SerializableSongModel
import app.state.FlagState
import analytics4.CommonEventHandlerInitializer
import analytics4.FeatureHolder
import app.ui.util2.ActivityUtils

/**
 * The dispatcher passed in serves two roles: it implements `ActivityResultSource` for this
 * activity, and it is the fallback target for activity results the purchase listener does not
 * handle.
 */
abstract class CommonActivity<ActivitySubComponentT : ActivitySubComponent>(
    private val promoActivityResultHandlerDelegate: ActivityResultDispatcher = ActivityResultDispatcher()
) : LokalizeActivity(),
    ActivityScoped by ScopeHolder(),
    ActivityResultSource by promoActivityResultHandlerDelegate {

    /**
     * Passed to `setContentView` in `onCreate` only after `super.onCreate`, so it must be valid by
     * then.
     */
    protected abstract val activityLayoutResId: Int

    abstract val activitySubComponent: ActivitySubComponentT

    /**
     * All of these `lateinit` fields are expected to be assigned by `injectDependencies`; reading
     * one before that throws `UninitializedPropertyAccessException`.
     */
    protected lateinit var androidCommonEventHandlerInitializer: CommonEventHandlerInitializer
    protected lateinit var screenNavigator: CommonScreenNavigator
    protected lateinit var restoreMutableStateFlow: MutableStateFlow<RestoreState>
    protected lateinit var premiumUnlockStateChangeListener: SetPremiumUnlockedUseCase
    protected lateinit var rewardedVideoStateHolder: FlagState
    protected lateinit var returnPushHandler: ReturnPushHandler
    protected lateinit var pushScreenAsync: OpenScreenRequestAction
    protected lateinit var userConsentLifecycleHandler: UserConsentListenerBinder
    protected lateinit var keepScreenOnActivityHandler: ScreenKeepAwakeController
    protected lateinit var purchaseResolverWithLifecycle: ActivityResultListener
    protected lateinit var
        promoEventsSwitcher: ConsentListener
    protected lateinit var
        amplitudeLoggingFeatureRepository: AmplitudeLoggingProvider
    protected lateinit var
        amplitudeFeatureContainer: FeatureHolder
    protected lateinit var
        featureStore: FeatureRepository
    protected lateinit var
        dynamicLinkHandler: IntentCallback
    protected lateinit var
        configHelper: ConfigPromoController
    protected lateinit var
        interstitialInterceptor: InterstitialPresenter
    protected lateinit var
        rateUsNativeInterceptor: PromoImpressionHandler
    protected lateinit var
        customPromoInterceptor: PromoActionHandler
    protected lateinit var
        commonAdvtManager: AdvtManager
    protected lateinit var
        newIntentDataMutableFlow: MutableSharedFlow<NewIntentData>
    protected lateinit var
        sendReadyToPromoEvent: SendPromoEventAction
    protected lateinit var
        synchronizeSongs: LoadSongUseCase
    protected lateinit var bassMusicPlayer: BassMusicPlayer
    protected lateinit var bassAudio: BassAudio
    protected lateinit var audioManager: AudioManager
    protected lateinit var sendAnalytics: SendAnalyticsUseCase
    protected lateinit var amplitudeAnalyst: AppStorageHolder
    protected lateinit var delayedAmplitudeAnalyst: AppStorageHolder

    /**
     * Looked up on each read, so it reflects whatever fragment now sits in `fragmentContainer`, or
     * null if the container is empty.
     */
    protected val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /**
     * The order matters: the window feature and flags come before `setContentView`, and injection
     * comes before any step that reads a `lateinit` field. State restore runs before
     * `super.onCreate`, and the splash screen is pushed only on a fresh start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (!ActivityUtils.isActivityGone(this)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN)
            window.clearFlags(LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }
        ActivityUtils.hideSystemUi(this)
        // This is a static switch on `FragmentManager`, so it affects fragment managers
        // process-wide, not only this activity's.
        FragmentManager.enableNewStateManager(false)
        injectDependencies()
        onDependenciesInjected()
        // The scope starts before `initSession` and before any `launch` below; it is ended in
        // `onDestroy`.
        startScope()
        initSession()

        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
        super.onCreate(savedInstanceState)
        // This is the first access to the lazy array, so the handlers are collected here, after
        // injection, and each is initialized in array order.
        handlersWithDefaultLifecycle.forEach(Initializable::init)
        setContentView(activityLayoutResId)
        // A restored activity skips this because `restoreState` has already pushed the restore
        // splash screen.
        if (savedInstanceState == null) {
            pushSplashScreen()
        }

        registerPromoInterceptors()
        updateLocalizationCache()
        syncContentAsync()
        setUpDynamicLinkHandler()
        setupAmplitude()
    }

    override fun onResume() {
        super.onResume()
        ActivityUtils.hideSystemUi(this)
        commonAdvtManager.attachActivity(this)
        // The keep-awake timer restarts on resume and on every touch-down, and it is only active
        // between `onStart` and `onStop`.
        keepScreenOnActivityHandler.relaunch()
    }

    override fun onPause() {
        commonAdvtManager.pauseAds()
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Emitting inside a coroutine lets `onNewIntent` return without waiting if the shared flow
        // suspends on a full buffer.
        launch {
            newIntentDataMutableFlow.emit(NewIntentData(intent))
        }
    }

    override fun onStart() {
        super.onStart()
        keepScreenOnActivityHandler.init()
    }

    override fun onStop() {
        keepScreenOnActivityHandler.dispose()
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result reaches exactly one handler: the promo dispatcher sees it only when the
        // purchase listener returns false.
        if (!purchaseResolverWithLifecycle.handleActivityResult(requestCode, resultCode, data)) {
            promoActivityResultHandlerDelegate.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        // The handlers are disposed before the scope ends, which is the reverse of the order used
        // in `onCreate`.
        handlersWithDefaultLifecycle.forEach(Initializable::dispose)
        endScope()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            ActivityUtils.hideSystemUi(this)
        }
    }

    /**
     * Only `ACTION_DOWN` restarts the timer, so a whole gesture counts once and not once per move
     * event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            keepScreenOnActivityHandler.relaunch()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        val fragment = currentFragment
        // When the fragment implements `BackPressListener`, it takes over back handling completely
        // and the default back behaviour is not run.
        if (fragment is BackPressListener) {
            fragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Maps each promo type to the interceptor that shows it; subclasses can override this to add
     * or replace mappings.
     */
    protected open fun registerPromoInterceptors() {
        configHelper.cache(PromoType.INTERSTITIAL, interstitialInterceptor)
        configHelper.cache(PromoType.CUSTOM_PROMO, customPromoInterceptor)
        configHelper.cache(PromoType.RATE_REQUEST_NATIVE, rateUsNativeInterceptor)
    }

    protected open fun initSession() = androidCommonEventHandlerInitializer.init()

    /**
     * Called from `onCreate` before `super.onCreate`. It installs the promo event filter, resets
     * the rewarded-video flag, restores navigator state, marks the flow as `RESTORING` and pushes
     * the restore splash screen.
     */
    protected open fun restoreState(savedInstanceState: Bundle) {
        restorePromoState()
        rewardedVideoStateHolder.setActive(false)
        screenNavigator.restoreState(savedInstanceState)
        restoreMutableStateFlow.value = RestoreState.RESTORING
        pushRestoreSplashScreen()
    }

    protected open fun saveState(outState: Bundle) {
        screenNavigator.saveState(outState)
    }

    /**
     * Sets the Amplitude user property "Segment" to the segment slugs, with null entries dropped.
     * If the segment lookup fails, nothing is set; an empty list still sets an empty array.
     */
    private suspend fun addSegmentsUserPropertiesToAmplitude() {
        val segments = getUserSegmentsFrom(configHelper)?.filterNotNull()
        if (segments != null) {
            val segmentsArray = segments.toTypedArray()
            amplitudeAnalyst.delegate
            val identify = Identify()
            identify.set("Segment", segmentsArray.copyOf())
            Amplitude.getInstance().identify(identify)
        }
    }

    private fun pushScreen(screen: Screen2<*, *>) {
        pushScreenAsync.invoke(OpenScreenRequest.ScreenRequestInput(screen))
    }

    /**
     *  Provide screen data for splash screen
     */
    protected open fun obtainSplashScreenData(): SerializableSongModel? = null


    protected open fun onDependenciesInjected() {

    }

    protected abstract fun injectDependencies()

    /**
     * Being lazy means an overriding `obtainHandlersWithDefaultLifecycle` runs after injection.
     * The same array instance is then used for both init and dispose.
     */
    private val handlersWithDefaultLifecycle: Array<Initializable> by lazy {
        obtainHandlersWithDefaultLifecycle()
    }

    /**
     * The order of this array is the order in which `init` and `dispose` are called on the
     * handlers.
     */
    protected open fun obtainHandlersWithDefaultLifecycle(): Array<Initializable> {
        return arrayOf(
            purchaseResolverWithLifecycle,
            commonAdvtManager,
            interstitialInterceptor,
            returnPushHandler,
            featureStore,
            bassAudio,
            bassMusicPlayer,
            audioManager,
            rateUsNativeInterceptor,
            userConsentLifecycleHandler,
            premiumUnlockStateChangeListener,
        )
    }

    private fun restorePromoState() {
        // The filter drops only the event named by EventUtils.eventName(5) and keeps every
        // other event.
        promoEventsSwitcher.observeResult { eventName ->
            ShouldKeepEvent(eventName != EventUtils.eventName(5))
        }
        // The event filter above is registered before this ready event is sent.
        sendReadyToPromoEvent(Unit)
    }

    private fun pushRestoreSplashScreen() {
        pushScreen(Screen2(ScreenType.NamedScreenType.RestoreSplashScreenType, null))
    }

    private fun pushSplashScreen() {
        pushScreen(Screen2(ScreenType.NamedScreenType.SplashScreenType, obtainSplashScreenData()))
    }

    private fun setUpDynamicLinkHandler() {
        dynamicLinkHandler.onIntent(intent)
        dynamicLinkHandler.onResult(premiumUnlockStateChangeListener)
    }

    /**
     * The feature flow is handed over synchronously. The coroutine then updates logging first and
     * adds the segments second, one after the other.
     */
    private fun setupAmplitude() {
        amplitudeFeatureContainer.setFeature(
            featureStore.observeFeature(CommonAmplitudeFeature::class)
        )
        launch {
            updateAmplitudeLogging()
            addSegmentsUserPropertiesToAmplitude()
        }
    }

    private suspend fun syncSongs(): Either<Failure, Unit> =
        synchronizeSongs.executeOrDefault()

    /**
     * A successful `true` activates logging. A `false` or a failed lookup both become null here,
     * which deactivates logging and turns buffering off.
     */
    private suspend fun updateAmplitudeLogging() {
        amplitudeLoggingFeatureRepository.isSubscribed()
            .getOrNull()
            ?.takeIf { it }
            .let {
                if (it != null) {
                    amplitudeAnalyst.activate()
                } else {
                    amplitudeAnalyst.deactivate()
                    amplitudeAnalyst.setBuffering(false)
                }
            }
    }


    private fun updateLocalizationCache() {
        // Runs on the IO dispatcher; `updateCache` is called only when the feature lookup
        // succeeds, so a failure leaves the cache unchanged.
        launch(Dispatchers.IO) {
            featureStore.getFeature(LokalizeFeature::class)
                .peekSuccessSuspending { updateCache(it) }
        }
    }


    /**
     * The `Either` result of the sync is dropped, so a failure has no effect on the activity.
     */
    protected open fun syncContentAsync() {
        launch { syncSongs() }
    }

    // Resolves with the slugs of the first emitted segments, or null if the source fails
    private suspend fun getUserSegmentsFrom(configHelper: ConfigPromoController): List<String>? =
        suspendCancellableCoroutine { continuation ->
            val subscription = configHelper.promos
                .firstOrError()
                .subscribe({ segments ->
                    continuation.resume(segments.map(Segment::slug))
                }, {
                    // An error, including an empty source that `firstOrError` turns into an error,
                    // resolves as null rather than throwing.
                    continuation.resume(null)
                })
            // Cancelling the suspended caller disposes the Rx subscription, so no resume happens
            // after cancellation.
            continuation.invokeOnCancellation { subscription.dispose() }
        }
}
