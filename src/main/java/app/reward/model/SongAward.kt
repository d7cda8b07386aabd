package app.reward.model

/**
 * Value object: two SongAwards are equal exactly when their songId matches.
 */
data class SongAward(val songId: Int) : CoinReward()
