/*
 * Sets SplitScreenBinding's type parameter to CompletionTarget and forwards all five constructor
 * arguments unchanged, adding nothing else. The target argument may be null.
 */
package song.lock

import analytics.events2.CompletionTarget
import analytics7.PurchaseSource
import app.catalog.SongLockTypeNone
import app.level.LevelType
import app.song.SongWithCategory

internal class LockedSongWithFeatureFlow(
    songWithCategoryInfo: SongWithCategory,
    lockedSongLockType: SongLockTypeNone,
    purchaseSource: PurchaseSource,
    completionTarget: CompletionTarget?,
    gameFlowType: LevelType
) : SplitScreenBinding<CompletionTarget>(
    songWithCategoryInfo,
    lockedSongLockType,
    purchaseSource,
    completionTarget,
    gameFlowType
)
