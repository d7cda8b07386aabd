package app.reward.model

/**
 * Equal to another InstrumentAward with the same id; the hash is the id itself, e.g. 7 for id 7.
 */
data class InstrumentAward(val instrumentId: Int) : CoinReward() {
    override fun hashCode(): Int = instrumentId
}
