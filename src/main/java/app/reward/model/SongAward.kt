/*
 * Data-class equality compares songId alone, and hashCode returns it, so SongAward(5) hashes to 5.
 */
package app.reward.model

data class SongAward(val songId: Int) : CoinReward() {
    override fun hashCode(): Int = songId
}
