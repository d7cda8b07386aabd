package app.billing6

/**
 * Equality compares only withPurchase.
 */
data class BoardingPassedEvent(val withPurchase: Boolean) : SealedHierarchy()
