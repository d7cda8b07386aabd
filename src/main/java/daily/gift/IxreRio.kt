package daily.gift

import app.reward.model.Reward

class IxreRio(
        val id: Int,
        val day: Int,
        val award: Reward,
        val state: State
) {

    /**
     * Two gifts are equal when their ids match. Day, award and state are ignored, and hashCode
     * matches this.
     */
    override fun equals(other: Any?) =
            other === this || other is IxreRio && other.id == id

    override fun hashCode() = id

    override fun toString() =
            "IxreRio(id=$id, day=$day, award=$award, state=$state)"

    /**
     * Where a gift stands: waiting for its day, ready to claim, or claimed.
     */
    enum class State { PENDING, ACTIVE, CLAIMED }
}
