/*
 * Keeps an activity's screen on for one minute after the latest relaunch call, then clears the
 * flag. Each relaunch cancels the pending timer and starts a new one on the main dispatcher, so
 * repeated calls extend the window. init creates the scope's job; dispose clears the flag if a
 * timer is still pending, then cancels the job.
 */
package app.screens2

import android.app.Activity
import app.common.JobScope
import app.flowutil.orFalse
import app.helpers.AppHelpers
import app.ui.util2.ActivityUtils
import domain.contracts.Initializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class ScreenKeepAwakeController(private val activity: Activity): Initializable, CoroutineScope {
    private val scope = JobScope(Dispatchers.Main.immediate)
    override val coroutineContext: CoroutineContext
        get() { return scope.coroutineContext }
    private var job: Job? = null

    override
    fun dispose() {
        if (isJobActive()) {
            ActivityUtils.setKeepScreenOn(activity, false)
        }
        scope.cancelJob()
    }

    private
    fun isJobActive(): Boolean { return job?.isActive.orFalse() }

    override
    fun init() { scope.createJob() }

    fun relaunch() {
        AppHelpers.getLogger().log(message = "Relaunch screen keeping on")
        // Set only when no timer is active, since an active timer means the flag is already on.
        if (!isJobActive()) {
            ActivityUtils.setKeepScreenOn(activity, true)
        }
        job?.cancel()
        job = launch {
            delay(screenOnTimeoutMillis)
            ActivityUtils.setKeepScreenOn(activity, false)
        }
    }

    private
    companion object {
        private
        val screenOnTimeoutMillis = TimeUnit.MINUTES.toMillis(1)
    }
}
