/*
 * Unlock result: either Locked with no data, or Unlocked holding the song item.
 */
package unlock

import app.catalog.SongItem

sealed class UnlockState : ResultBase
{
    class Locked : UnlockState()
    data class Unlocked(val unlockedSongWithCategoryInfo: SongItem<*>) : UnlockState()
}
