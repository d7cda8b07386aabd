/*
 * Opens the tag as a URI through the activity each time, then runs the given function.
 */
package app.activityaction

import android.app.Activity
import app.functional.openUri

class TaggedActivityAction(private val tag: String): ActivityAction {
    override fun runWithActivity(activity: Activity, function: () -> Unit) {
        activity.openUri(tag)
        function()
    }
}
