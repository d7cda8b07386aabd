/*
 * Records the most recently created CommonActivity in the shared LocaleProvider, so locale lookups
 * can read that activity's resources.
 */
package app.integration

import android.app.Activity
import android.os.Bundle
import com.dradario.piano.android.ActivityLifecycleAdapter
import com.dradario.piano.android.CommonActivity
import java.lang.ref.WeakReference

internal class ActivityTracker(private val provider: LocaleProvider) : ActivityLifecycleAdapter() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is CommonActivity<*>) {
            // Held weakly so that a destroyed activity can still be collected.
            provider.currentActivity = WeakReference(activity)
        }
    }
}
