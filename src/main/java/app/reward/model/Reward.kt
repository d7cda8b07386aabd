/*
 * Serializable sealed root of rewards; isNone checks equality with EmptyAward.
 */
package app.reward.model

import java.io.Serializable

sealed class Reward : Serializable {
    fun isNone(): Boolean = this == EmptyAward
}
