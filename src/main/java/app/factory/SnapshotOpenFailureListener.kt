package app.factory

import app.helpers.AppHelpers
import com.google.android.gms.tasks.OnFailureListener

/**
 * Only logs the failure; the open task keeps its failed result.
 */
internal object SnapshotOpenFailureListener: OnFailureListener {
    override fun onFailure(e: Exception) {
        AppHelpers.getLogger().logError("AndroidGameProgressResolverImpl", "Error while opening Snapshot.", e)
    }
}
