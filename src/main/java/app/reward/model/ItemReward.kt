/*
 * Sealed base for item rewards under the reward hierarchy.
 */
package app.reward.model

sealed class ItemReward : Reward()
