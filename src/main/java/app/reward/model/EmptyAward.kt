package app.reward.model

/**
 * The one reward that gives nothing; callers match it by equality.
 */
object EmptyAward : Reward()
