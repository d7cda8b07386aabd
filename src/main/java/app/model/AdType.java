/*
 * Kinds of advertising or prompt; eight constants in declared order.
 */
package app.model;

public enum AdType {
    INTERSTITIAL,
    EXTERNAL,
    CROSS_PROMO,
    SUBSCRIPTION,
    RATE_REQUEST_CUSTOM,
    RATE_REQUEST_NATIVE,
    CUSTOM,
    NOTIFICATION
}
