/*
 * Logs a fixed error under the resolver's tag when opening a snapshot fails; the exception details
 * are not logged.
 */
package app.factory

import app.common.Log2
import app.helpers.AppHelpers
import com.google.android.gms.tasks.OnFailureListener

internal object SnapshotOpenFailureListener: OnFailureListener {
    override fun onFailure(e: Exception) {
        AppHelpers.getLogger().log("AndroidGameProgressResolverImpl", "Error while opening Snapshot.", Log2.LogLevel.ERROR)
    }
}
