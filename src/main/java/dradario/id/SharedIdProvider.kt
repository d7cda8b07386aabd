/*
 * A process-wide singleton that settles on one shared id. init must run first to build the
 * storage, scanner and factory. On the first call, obtainId takes the oldest id found among
 * providers, or a random UUID if there is none, then saves and caches it. requestId does the same
 * lookup on a pooled thread and invokes the callback on that thread.
 */
package dradario.id

import android.app.Application
import java.util.UUID
import java.util.concurrent.Executors

object SharedIdProvider {
    private var application: Application? = null
    lateinit var localStorage: DradarioIdLocalStorage
        private set
    private lateinit var remoteStorages: RemoteStorageScanner
    private lateinit var idFactory: IdFactory

    private var cachedId: DradarioId? = null
    private val executor = Executors.newCachedThreadPool()

    fun requestId(callback: (id: String) -> Unit) {
        executor.execute {
            val id = obtainId()
            callback.invoke(id)
        }
    }

    fun obtainId(): String {
        // The lock stops concurrent first calls from each scanning and saving a different id.
        synchronized(this) {
            if (cachedId != null) {
                return cachedId!!.uuid
            }
            // Sorting by ascending creation time picks the earliest: ids stamped 500 and 200 yield
            // the one stamped 200.
            val storedId = remoteStorages.findStoredIds()
                .sortedBy { it.timeCreatedInMillis }
                .firstOrNull()
                ?: idFactory.let {
                    // fresh id: random UUID stamped with the creation time
                    DradarioId(UUID.randomUUID().toString(), System.currentTimeMillis())
                }
            localStorage.saveId(storedId)
            cachedId = storedId
            return storedId.uuid
        }
    }

    fun init(application: Application) {
        synchronized(this) {
            // Later init calls are ignored, so the first Application and its helpers are kept.
            if (this.application == null) {
                this.application = application

                localStorage = DradarioIdLocalStorage(application)
                remoteStorages = RemoteStorageScanner(application)
                idFactory = IdFactory()
            }
        }
    }
}
