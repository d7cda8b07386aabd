/*
 * Runs the given function right away and does nothing with the activity.
 */
package app.activityaction

import android.app.Activity

class NoOpActivityAction: ActivityAction {
    override fun runWithActivity(activity: Activity, function: () -> Unit) = function()
}
