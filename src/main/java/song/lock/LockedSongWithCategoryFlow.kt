/*
 * Sets SplitScreenBinding's type parameter to CompletionDestination and passes all five
 * constructor arguments through in order, adding no members of its own. The destination argument
 * may be null.
 */
package song.lock

import analytics.events2.CompletionDestination
import analytics7.PurchaseSource
import app.catalog.SongLockTypeNone
import app.level.LevelType
import app.song.SongWithCategory

internal class LockedSongWithCategoryFlow(
    songWithCategoryInfo: SongWithCategory,
    lockedSongLockType: SongLockTypeNone,
    purchaseSource: PurchaseSource,
    completionDestination: CompletionDestination?,
    gameFlowType: LevelType
) : SplitScreenBinding<CompletionDestination>(
    songWithCategoryInfo,
    lockedSongLockType,
    purchaseSource,
    completionDestination,
    gameFlowType
)
