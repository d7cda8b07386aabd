/*
 * Runs a libGDX application inside an Android activity. initializeForView builds the
 * AndroidGraphics first, and then init creates the input and files and installs this activity into
 * the Gdx statics. onResume installs them again, so whichever instance resumed last owns Gdx.app.
 * Subclasses drive rendering through resumeRendering and pauseRendering, which wrap the graphics
 * and input pause/resume calls. Log calls are filtered by loggerLevel and written through
 * AppHelpers, and an error text that matches a known libGDX pause-timeout message triggers a
 * forced-kill analytics report, so analyticsSender must be assigned before that can happen.
 */
package com.badlogic.gdx.backends.android

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Debug
import android.os.Handler
import android.view.View
import android.view.Window
import app.ui.util2.ActivityUtils
import analytics.api.AnalyticsTracker
import app.flowutil.orFalse
import app.gdx.GdxCleanup
import com.badlogic.gdx.Application
import com.badlogic.gdx.ApplicationListener
import com.badlogic.gdx.ApplicationLogger
import com.badlogic.gdx.Audio
import com.badlogic.gdx.Files
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Graphics
import com.badlogic.gdx.LifecycleListener
import com.badlogic.gdx.Net
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy
import com.badlogic.gdx.utils.Array
import com.badlogic.gdx.utils.Clipboard
import com.badlogic.gdx.utils.GdxNativesLoader
import com.badlogic.gdx.utils.GdxRuntimeException
import com.badlogic.gdx.utils.SnapshotArray
import com.dradario.piano.android.CommonActivity
import app.common.Log2
import app.helpers.AppHelpers
import events.ForcedKillEvent
import component.ActivitySubComponent

abstract class GdxActivity<ActivitySubComponentT : ActivitySubComponent>
    : CommonActivity<ActivitySubComponentT>(), AndroidApplicationBase {

    //region android application

    protected var androidGraphics: AndroidGraphics? = null
    protected var androidInput: AndroidInput? = null
    protected var androidHandler: Handler? = null
    protected var listener: ApplicationListener? = null
    protected var logger: ApplicationLogger? = null

    protected var hideStatusBar: Boolean = false
    protected var useImmersiveMode: Boolean = false
    /**
     * Filled by postRunnable under a lock on the array itself; getRunnables hands out this same
     * instance, not a copy.
     */
    protected val runnablesArray = Array<Runnable>()
    protected val executedRunnablesArray = Array<Runnable>()
    /**
     * A SnapshotArray lets the listeners be iterated between begin and end while entries are added
     * or removed.
     */
    protected val lifecycleListenersArray = SnapshotArray<LifecycleListener>(LifecycleListener::class.java)
    private val androidEventListeners = Array<AndroidEventListener>()
    /**
     * Compared against libGDX levels. With the default LOG_INFO (2), info (2) and error (1)
     * messages pass but debug (3) is dropped, and LOG_NONE (0) silences everything.
     */
    protected var loggerLevel: Int

    protected var androidFiles: Files? = null

    /**
     * Reset in init and onResume, cleaned up from onDestroy, and consulted whenever a lifecycle
     * listener is removed.
     */
    private val timerThreadSafeDisposer = GdxCleanup()

    init {
        loggerLevel = Application.LOG_INFO
    }

    override fun getRunnables(): Array<Runnable> {
        return runnablesArray
    }

    override fun getExecutedRunnables(): Array<Runnable> {
        return executedRunnablesArray
    }

    override fun getLifecycleListeners(): SnapshotArray<LifecycleListener> {
        return lifecycleListenersArray
    }

    /**
     * Sets the keep-screen-on flag instead of taking a real wake lock. Passing false does nothing,
     * so a flag set earlier stays set.
     */
    protected fun createWakeLock(use: Boolean) {
        if (use) {
            with(ActivityUtils) { setKeepScreenOn(this@GdxActivity, true) }
        }
    }

    /**
     * Precondition: androidGraphics is already assigned, because Gdx.graphics below reads it
     * through getGraphics. initializeForView keeps that order.
     */
    private fun init(listener: ApplicationListener, config: AndroidApplicationConfiguration, view: View?) {
        if (version < Build.VERSION_CODES.ICE_CREAM_SANDWICH) { // 14
            throw GdxRuntimeException("LibGDX requires Android API Level 14 or later.")
        }

        timerThreadSafeDisposer.reset()

        setApplicationLogger(AndroidApplicationLogger())

        // createInput ignores its first two arguments and passes this for both.
        androidInput = createInput(this, this, view, config)
        // touches the files directory before its path is used
        filesDir
        androidFiles = DefaultAndroidFiles(assets, this, true)

        this.listener = listener
        this.androidHandler = Handler()

        this.useImmersiveMode = config.useImmersiveMode

        // Order matters here: the getters read androidInput and androidFiles, which were assigned
        // just above. Gdx.net becomes null because getNet returns null.
        Gdx.app = this
        Gdx.input = input
        Gdx.files = files
        Gdx.graphics = graphics
        Gdx.net = net

        createWakeLock(config.useWakelock)

        if (this.useImmersiveMode) {
            val vl = AndroidVisibilityListener()
            vl.createListener(this)
        }
    }

    /**
     * When the config leaves resolutionStrategy null, FillResolutionStrategy is used.
     */
    private fun obtainAndroidGraphics(config: AndroidApplicationConfiguration): AndroidGraphics {
        val resolutionStrategy: ResolutionStrategy =
            config.resolutionStrategy ?: FillResolutionStrategy()
        return AndroidGraphics(this, config, resolutionStrategy)
    }

    override fun getInput(): AndroidInput? {
        return androidInput
    }

    override fun getFiles(): Files? {
        return androidFiles
    }

    /**
     * No audio, network or clipboard is provided. These getters return null, and callers must
     * handle that.
     */
    override fun getAudio(): Audio? {
        return null
    }

    override fun getNet(): Net? {
        return null
    }

    override fun getClipboard(): Clipboard? {
        return null
    }

    override fun getGraphics(): Graphics? {
        return androidGraphics
    }

    /**
     * Used Java heap in bytes. For example, 64 MB total minus 16 MB free reports 48 MB.
     */
    override fun getJavaHeap(): Long {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
    }

    override fun getNativeHeap(): Long {
        return Debug.getNativeHeapAllocatedSize()
    }

    /**
     * Each call wraps the SharedPreferences file with this name in private mode; there is no
     * caching here.
     */
    override fun getPreferences(name: String): Preferences {
        return AndroidPreferences(this.getSharedPreferences(name, Context.MODE_PRIVATE))
    }

    override fun getType(): Application.ApplicationType {
        return Application.ApplicationType.Android
    }

    override fun getVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    /**
     * Returns the GL view for the caller to place on screen. Calling it again replaces the
     * graphics, the input and the Gdx statics.
     */
    fun initializeForView(listener: ApplicationListener, config: AndroidApplicationConfiguration): View {
        androidGraphics = obtainAndroidGraphics(config)
        val view: View = androidGraphics!!.view

        init(listener, config, view)
        return androidGraphics!!.view
    }

    override fun onConfigurationChanged(config: Configuration) {
        super<CommonActivity>.onConfigurationChanged(config)

        // True only when a hardware keyboard is exposed. Before init, androidInput is null and the
        // update is skipped.
        val keyboardAvailable = config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO
        if (androidInput != null) {
            androidInput!!.setKeyboardAvailable(keyboardAvailable)
        }
    }

    override fun getApplicationListener(): ApplicationListener? {
        return listener
    }

    override fun getApplicationWindow(): Window {
        return this.window
    }

    override fun getContext(): Context {
        return this
    }

    override fun getHandler(): Handler? {
        return androidHandler
    }

    //endregion

    //region android compat
    companion object {

        private const val TAG = "AndroidApplication"

        /**
         * Substring searched for by the two-argument error overload.
         */
        private const val GDX_APP_PROCESS_KILL_MESSAGE_PREFIX = "waiting for pause synchronization took too long"

        init {
            // Runs once when the class is first initialized, so the natives are loaded before any
            // instance builds graphics.
            GdxNativesLoader.load()
        }
    }

    override fun getApplicationLogger(): ApplicationLogger? {
        return logger
    }

    override fun setApplicationLogger(applicationLogger: ApplicationLogger) {
        logger = applicationLogger
    }

    override fun getLogLevel(): Int {
        return loggerLevel
    }

    override fun setLogLevel(logLevel: Int) {
        loggerLevel = logLevel
    }

    override fun log(tag: String, message: String) {
        if (logLevel >= Application.LOG_INFO) {
            applicationLogger?.log(tag, message)
        }
    }

    override fun log(tag: String, message: String, exception: Throwable) {
        if (logLevel >= Application.LOG_INFO) {
            applicationLogger?.log(tag, message, exception)
        }
    }

    /**
     * The kill check runs whatever the log level is, even when the message itself is not logged.
     * The overload that takes an exception does not check.
     */
    override fun error(tag: String, message: String) {
        if (logLevel >= Application.LOG_ERROR) {
            applicationLogger?.error(tag, message)
        }
        if (message.contains(GDX_APP_PROCESS_KILL_MESSAGE_PREFIX)) {
            onAppProcessIsKilledByGdx()
        }
    }

    override fun error(tag: String, message: String, exception: Throwable) {
        if (logLevel >= Application.LOG_ERROR) {
            applicationLogger?.error(tag, message, exception)
        }
    }

    override fun debug(tag: String, message: String) {
        if (logLevel >= Application.LOG_DEBUG) {
            applicationLogger?.debug(tag, message)
        }
    }

    override fun debug(tag: String, message: String, exception: Throwable) {
        if (logLevel >= Application.LOG_DEBUG) {
            applicationLogger?.debug(tag, message, exception)
        }
    }

    /**
     * Guarded by the same lock that onActivityResult holds while it iterates, so an add from
     * another thread waits until dispatch ends.
     */
    fun addAndroidEventListener(listener: AndroidEventListener) {
        synchronized(androidEventListeners) {
            androidEventListeners.add(listener)
        }
    }

    fun removeAndroidEventListener(listener: AndroidEventListener) {
        synchronized(androidEventListeners) {
            androidEventListeners.removeValue(listener, true)
        }
    }

    /**
     * lifecycleListeners resolves to lifecycleListenersArray, so this locks the same object that
     * is handed out by getLifecycleListeners.
     */
    override fun addLifecycleListener(listener: LifecycleListener) {
        synchronized(lifecycleListeners) {
            lifecycleListeners.add(listener)
        }
    }

    override fun removeLifecycleListener(listener: LifecycleListener) {
        // The disposer sees the listener before it leaves the array.
        timerThreadSafeDisposer.clearGdxIfTimerListener(listener)
        synchronized(lifecycleListeners) {
            lifecycleListeners.removeValue(listener, true)
        }
    }

    /**
     * Cleanup is posted so it runs after the current message. The Gdx.app check skips it when
     * another instance has already resumed and taken over the statics in the meantime.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (listener != null) {
            listener!!.dispose()
        }

        androidHandler?.post {
            if (Gdx.app == this) {
                timerThreadSafeDisposer.cleanup()
            }
        }
    }

    /**
     * The statics are reassigned before super.onResume, so anything called from there already sees
     * this activity in Gdx.
     */
    override fun onResume() {
        timerThreadSafeDisposer.reset()
        Gdx.app = this
        Gdx.input = input
        Gdx.files = files
        Gdx.graphics = graphics
        Gdx.net = net
        super.onResume()
    }


    /**
     * The first resumeRendering skips graphics.resume, since nothing was paused yet. Every later
     * call resumes.
     */
    protected var firstResume = true

    fun resumeRendering() {
        if (androidInput != null) {
            androidInput!!.onResume()
        }

        androidGraphics?.onResumeGLSurfaceView()

        if (!firstResume) {
            androidGraphics?.resume()
        } else {
            firstResume = false
        }
    }

    /**
     * Continuous rendering is forced for the duration of the pause, both globally and on this
     * instance, and the previous values are restored afterwards. If graphics is null, isContinuous
     * falls back to false. When the activity is finishing, the caches are cleared and the graphics
     * destroyed before the GL surface is paused.
     */
    fun pauseRendering() {
        val isContinuous = androidGraphics?.isContinuousRendering().orFalse()
        val enforceContinuous = AndroidGraphics.enforceContinuousRendering
        AndroidGraphics.enforceContinuousRendering = true
        androidGraphics?.setContinuousRendering(true)
        androidGraphics?.pause()
        if (androidInput != null) {
            androidInput!!.onPause()
        }

        if (isFinishing) {
            androidGraphics?.clearManagedCaches()
            androidGraphics?.destroy()
        }

        AndroidGraphics.enforceContinuousRendering = enforceContinuous
        androidGraphics?.setContinuousRendering(isContinuous)
        androidGraphics?.onPauseGLSurfaceView()
    }

    override fun postRunnable(runnable: Runnable) {
        synchronized(runnables) {
            runnables.add(runnable)
            // Wakes a non-continuous render loop so the runnable gets run. This relies on
            // Gdx.graphics being set, that is, on init having run.
            Gdx.graphics.requestRendering()
        }
    }

    override fun useImmersiveMode(enabled: Boolean) {
        // Not implemented
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        synchronized(androidEventListeners) {
            for (i in 0 until androidEventListeners.size) {
                androidEventListeners.get(i).onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun exit() {
        // Posted through the handler, so before init, when the handler is null, nothing happens.
        androidHandler?.post { finish() }
    }

    override fun createInput(activity: Application?,
        context: Context?,
        view: Any?,
        config: AndroidApplicationConfiguration?
    ): AndroidInput {
        return DefaultAndroidInput(this, this, view, config)
    }

    override fun createAudio(context: Context?, config: AndroidApplicationConfiguration?): AndroidAudio {
        return DefaultAndroidAudio(context, config)
    }

    //endregion

    private class AndroidApplicationLogger : ApplicationLogger {

        override fun log(tag: String?, message: String?) {
            AppHelpers.getLogger().log(tag.orEmpty(), message.orEmpty())
        }

        override fun log(tag: String?, message: String?, exception: Throwable?) {
            // Any log call that carries an exception is written at ERROR level.
            error(tag, message, exception)
        }

        override fun error(tag: String?, message: String?) {
            error(tag, message, null)
        }

        override fun error(tag: String?, message: String?, ex: Throwable?) {
            // The stack trace is appended on a new line only when an exception is present. For
            // example, "msg" plus an exception gives "msg\n<trace>" at ERROR level.
            AppHelpers.getLogger().log(tag.orEmpty(), message.orEmpty() + ex?.let { "\n" + it.stackTraceToString() }.orEmpty(), Log2.LogLevel.ERROR)
        }

        override fun debug(tag: String?, message: String?) {
            // A debug message without an exception is written like a plain log call.
            log(tag, message)
        }

        override fun debug(tag: String?, message: String?, exception: Throwable?) {
            error(tag, message, exception)
        }
    }

    /**
     * Sends a ForcedKillEvent and records a new exception. This needs analyticsSender to be
     * assigned, or it throws.
     */
    private fun onAppProcessIsKilledByGdx() {
        sendAnalytics.execute(ForcedKillEvent())
        val e = Exception("LibGDX has killed app process")
        analyticsSender.logException(e)
    }

    /**
     * lateinit: reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException. Only onAppProcessIsKilledByGdx reads it.
     */
    protected lateinit var analyticsSender: AnalyticsTracker
}
