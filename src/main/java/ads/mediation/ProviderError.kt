package ads.mediation

/**
 * Marks the advertisement errors that come from the ad provider itself.
 */
interface ProviderError
