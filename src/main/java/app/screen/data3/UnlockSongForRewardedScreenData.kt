/*
 * Screen argument for unlocking a song by watching a rewarded ad. It pairs the song item with the
 * ad placement that triggered it, and both fields take part in equals and hashCode.
 */
package app.screen.data3

import analytics.event.AdvtPlacement
import app.catalog.SongItem

class UnlockSongForRewardedScreenData(
    val songWithCategoryInfo: SongItem<*>,
    val rewardedVideoSource: AdvtPlacement,
) : SerializableSongModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnlockSongForRewardedScreenData) return false

        // The song item is compared with its own equals, whatever its type argument is, so
        // equality here depends on how SongItem defines it.
        if (songWithCategoryInfo != other.songWithCategoryInfo) return false
        if (rewardedVideoSource != other.rewardedVideoSource) return false

        return true
    }

    override fun hashCode(): Int {
        var result = songWithCategoryInfo.hashCode()
        // Computed as 31 times the song hash plus the placement hash, which matches the two fields
        // that equals checks.
        result = 31 * result + rewardedVideoSource.hashCode()
        return result
    }

    override fun toString(): String {
        return "UnlockSongForRewardedScreenData(songWithCategoryInfo=$songWithCategoryInfo, rewardedVideoSource=$rewardedVideoSource)"
    }
}
