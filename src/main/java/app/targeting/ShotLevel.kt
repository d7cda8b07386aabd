/*
 * Five ordered levels valued 1 to 5, where next and previous step by one and stop at the ends
 * instead of wrapping.
 */
package app.targeting

enum class ShotLevel(val valueOf: Int) {
    DEFAULT(1),
    SECOND(2),
    THIRD(3),
    FOURTH(4),
    FIFTH(5);

    /**
     * FIFTH stays FIFTH; otherwise the entry valued one higher is returned, e.g. THIRD gives
     * FOURTH.
     */
    fun next(): ShotLevel {
        val valueOf = valueOf
        return if (this == FIFTH) this
        else values().first { it.valueOf == valueOf + 1 }
    }

    fun previous(): ShotLevel {
        val valueOf = valueOf
        return if (this == DEFAULT) this
        else values().first { it.valueOf == valueOf - 1 }
    }

    val isDefault get() = this == DEFAULT

    infix fun isLowerThan(other: ShotLevel) = valueOf < other.valueOf

    companion object

}
