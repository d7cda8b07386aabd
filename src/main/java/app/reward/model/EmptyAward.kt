package app.reward.model

/**
 * Shared instance; being an object, it is the only one.
 */
object EmptyAward : Reward()
