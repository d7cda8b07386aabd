package app.reward.model

/**
 * Value object keyed on starsCount alone.
 */
data class StarsAward(val starsCount: Int) : ItemReward()
