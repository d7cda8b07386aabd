package analytics

/**
 * Tells whether the user has premium; the promo engine asks it to pick the promos meant for
 * subscribers or for the others.
 */
interface AnalyticsTracker {
    fun isPremium(): Boolean
}
