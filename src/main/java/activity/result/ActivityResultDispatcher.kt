/*
 * Keeps activity-result listeners in a set, so the same listener registered twice is held once,
 * and hands each forwarded result to them.
 */
package activity.result

import android.content.Intent
import app.activity.ActivityResultSource

class ActivityResultDispatcher : ActivityResultSource {

    private val listeners = HashSet<ActivityResultSource.ActivityResultListener>()

    /**
     * any stops at the first listener that returns true, so later listeners, in the set's
     * unspecified order, never see that result.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        listeners.any { it.onActivityResult(requestCode, resultCode, data) }

    override fun addOnActivityResultListener(listener: ActivityResultSource.ActivityResultListener) {
        listeners.add(listener)
    }

    override fun removeOnActivityResultListener(listener: ActivityResultSource.ActivityResultListener) {
        listeners.remove(listener)
    }
}
