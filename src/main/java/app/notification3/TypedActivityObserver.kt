/*
 * Watches activity lifecycles for one activity class: that activity's start marks the
 * LifecycleGate ready, and its stop calls tryStart and removes the observer. Registration happens
 * in the constructor, so creating an instance is enough to begin watching.
 */
package app.notification3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.lifecycle.LifecycleGate

open class TypedActivityObserver<T : Activity>(
    private val application: Application,
    private val activityClass: Class<T>,
    private val listener: LifecycleGate
) : Application.ActivityLifecycleCallbacks {

    init {
        // Registers itself right away; unregisters once the tracked activity stops.
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        if (activityClass.isInstance(activity)) {
            listener.markReady()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activityClass.isInstance(activity)) {
            listener.tryStart()
            // Unregistering makes the observer one-shot: later starts or stops of the same
            // activity no longer reach the gate.
            application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}
}
