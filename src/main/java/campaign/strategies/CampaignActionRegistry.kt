/*
 * Keeps one shared map from campaign id to ActivityAction; register must run for an id before
 * getStrategy, which throws otherwise.
 */
package campaign.strategies

import app.activityaction.ActivityAction

object CampaignActionRegistry {

    private val strategies: MutableMap<String, ActivityAction> = mutableMapOf()

    fun getStrategy(campaignId: String): ActivityAction =
        strategies[campaignId]
            ?: throw IllegalStateException("There is no action strategy for campaign with id: $campaignId")

    fun register(campaignId: String, strategy: ActivityAction) {
        // Registering an id again replaces its earlier strategy.
        strategies[campaignId] = strategy
    }
}
