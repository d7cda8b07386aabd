/*
 * Enum with exactly two values, PROMO and NOTIFICATION.
 */
package app.promo;

public enum PromoChannel {
    PROMO,
    NOTIFICATION
}
