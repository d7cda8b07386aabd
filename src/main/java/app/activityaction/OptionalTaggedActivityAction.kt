/*
 * When a tag is set, opens it as a URI through the activity, then runs the given function.
 */
package app.activityaction

import android.app.Activity
import app.functional.openUri

class OptionalTaggedActivityAction(private val tag: String?): ActivityAction {
    override fun runWithActivity(activity: Activity, function: () -> Unit) {
        tag?.let(activity::openUri)
        function()
    }
}
