/*
 * Holds a weak reference to the most recently resumed activity, so billing code can reach an
 * activity without keeping it alive. getActivity returns null until some activity resumes, and
 * again once that activity has been garbage collected.
 */
package billing

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class ActivityTracker(activity: Activity? = null, flags: Int = 0) : Application.ActivityLifecycleCallbacks,
    ActivityProvider2 {

    private var activityRef = WeakReference<Activity>(null)

    override fun getActivity(): Activity? = activityRef.get()

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Only resume replaces the reference; pause, stop and destroy leave it in place and rely on it
     * being weak.
     */
    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
