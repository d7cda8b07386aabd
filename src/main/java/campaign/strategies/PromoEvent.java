/*
 * Kinds of promo lifecycle events: precaching, impression, click, cancel, close and failure to
 * show.
 */
package campaign.strategies;

public enum PromoEvent {
    PROMO_IMPRESSION, PROMO_CLICKED, PROMO_CANCELED, PROMO_CLOSED, PROMO_FAILED_TO_SHOW, PROMO_PRECACHE
}
