/*
 * Sealed base for coin rewards, a kind of item reward.
 */
package app.reward.model

sealed class CoinReward : ItemReward()
