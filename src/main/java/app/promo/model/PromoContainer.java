/*
 * PromoConfig that also exposes a SubscriptionFilter.
 */
package app.promo.model;

import app.model.SubscriptionFilter;

import promo.config.PromoConfig;

public interface PromoContainer extends PromoConfig {
    SubscriptionFilter getPromoInfo();
}
