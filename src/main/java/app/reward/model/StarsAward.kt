/*
 * Equality compares starsCount alone, and hashCode returns it, so StarsAward(30) hashes to 30.
 */
package app.reward.model

data class StarsAward(val starsCount: Int) : ItemReward() {
    override fun hashCode(): Int = starsCount
}
