/*
 * Runnable that ActivityUtils.setKeepScreenOn posts to the UI thread; it adds or clears the
 * keep-screen-on window flag and logs the change at verbose level.
 */
package app.ui.util2

import android.app.Activity
import android.view.WindowManager
import app.common.Log2
import app.helpers.AppHelpers

internal class KeepScreenOnRunnable(private val keepScreenOn: Boolean,
                                    private val activity: Activity) : Runnable {

    override fun run() {
        // The flag's effect lasts only as long as the window is visible, and clearing a flag that
        // was never set has no effect.
        if (keepScreenOn) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            AppHelpers.getLogger().log(message = "Added keep screen on flag", level = Log2.LogLevel.VERBOSE)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            AppHelpers.getLogger().log(message = "Cleared keep screen on flag", level = Log2.LogLevel.VERBOSE)
        }
    }
}
