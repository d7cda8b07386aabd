/*
 * Screen argument holding an integer reason for a no-connection screen. Equality and hashing use
 * the raw integer.
 */
package app.screen.data3

import app.ads2.RewardedErrors

class CommonNoConnectionScreenData(
    val screenShowReason: Int,
) : SerializableSongModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonNoConnectionScreenData) return false
        if (screenShowReason != other.screenShowReason) return false

        return true
    }

    override fun hashCode(): Int {
        // The integer serves as its own hash, so equal reasons give equal hashes.
        return screenShowReason
    }

    override fun toString(): String {
        // Shows the name that RewardedErrors gives for the code, not the bare number.
        return "CommonNoConnectionScreenData(screenShowReason=${RewardedErrors.getErrorName(screenShowReason)})"
    }
}
