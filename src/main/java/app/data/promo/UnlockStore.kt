package app.data.promo

/**
 * When the premium unlocked by a promo link expires, in epoch milliseconds; 0 when none was granted.
 */
interface UnlockStore {
    var premiumExpirationTimestamp: Long
}
