/*
 * Kinds of promo limit: impressions, accepts, declines and frequency.
 */
package promo.limit;

public enum PromoLimitType {

    IMPRESSIONS,

    ACCEPTS,

    DECLINES,

    FREQUENCY
}
