package app.promo.mapping

/**
 * Handed to CampaignMapper, which builds the limits of a campaign itself.
 */
internal class LimitMapper
