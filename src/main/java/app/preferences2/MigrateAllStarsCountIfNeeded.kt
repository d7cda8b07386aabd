package app.preferences2

import app.dao.SongDao
import app.settings3.CounterSettings
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Older versions counted the stars as the sum over the songs' infos; this moves that sum into the
 * stored stars count once, and then sets the migrated flag so later starts skip it.
 */
class MigrateAllStarsCountIfNeeded(
    private val songDao: SongDao,
    private val starsSettings: CounterSettings
) {

    /**
     * The job is created lazily in scope; the caller starts it.
     */
    operator fun invoke(scope: CoroutineScope): Job = scope.launch(start = CoroutineStart.LAZY) {
        if (!starsSettings.isEnabled) {
            val songStars = suspendCoroutineUninterceptedOrReturn<Int?> { songDao.getSongCountDeprecated(it) }
            starsSettings.count = starsSettings.count + (songStars ?: 0)
            starsSettings.isEnabled = true
        }
    }
}
