/*
 * Counts started activities through lifecycle callbacks registered at construction; decorate reads
 * that count on each call.
 */
package app.di4

import analytics6.EventDecorator
import android.app.Activity
import android.app.Application
import app.activity.EmptyActivityLifecycleCallbacks
import app.promo.config.AppState

/**
 * Adds the app state (foreground while an activity is started, else background) to each event.
 */
class AppStateEventDecorator(application: Application) : EventDecorator {
    private var startedActivities = 0

    init {
        application.registerActivityLifecycleCallbacks(object : EmptyActivityLifecycleCallbacks() {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
            }
        })
    }

    override fun decorate(params: Map<String, String>): Map<String, String> {
        // Two activities started and one stopped leave the count at 1, so the state is foreground.
        val state = if (startedActivities > 0) AppState.FOREGROUND else AppState.BACKGROUND
        // The plus replaces any app_state entry already in params; the value is the lowercased
        // entry name.
        return params + ("app_state" to state.name.lowercase())
    }
}
