/*
 * Applies the bytes read from one repository's snapshot to that repository on the resolver's
 * coroutine scope. A failed task, null bytes or empty bytes are ignored. When the stored title
 * differs from the user id, the remote progress replaces local progress and the title and subtitle
 * are updated. For the same user, the data is merged only if its MD5 differs from the stored
 * subtitle.
 */
package app.factory

import app.progress.GameProgressRepository
import app.util.time.md5Hex
import com.dradario.data.entity.gameprogress.GameProgressEntity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

internal class SnapshotLoadListener<T : GameProgressEntity> constructor(
    val progressHandler: GameProgressRepository<T>,
    val resolver: GoogleGameProgressResolver,
    val userId: String
) : OnCompleteListener<ByteArray?> {

    override fun onComplete(task: Task<ByteArray?>) {
        if (!task.isSuccessful) return

        val data = task.result ?: return
        if (data.isEmpty()) return

        val remoteProgress = progressHandler.deserialize(data.toString(Charsets.UTF_8))
        // Hashing the raw bytes matches the hash commitSnapshot stores, so unchanged data is
        // skipped.
        val hash = md5Hex(data) ?: ""

        resolver.launch {
            // Another account's progress is replaced, the same account's changed progress is merged
            if (progressHandler.title != userId) {
                progressHandler.title = userId
                progressHandler.subtitle = hash
                progressHandler.update(remoteProgress)
            } else if (progressHandler.subtitle != hash) {
                resolver.mergeAndSaveEntity(progressHandler, hash, remoteProgress)
            }
        }
    }
}
