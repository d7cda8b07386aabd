package app.reward.model

/**
 * Value object: equality and hash depend only on instrumentId.
 */
data class InstrumentAward(val instrumentId: Int) : CoinReward()
