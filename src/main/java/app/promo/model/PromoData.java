/*
 * PromoConfig adding getPromoId2 and getPriority2 accessors.
 */
package app.promo.model;

import promo.config.PromoConfig;

public interface PromoData extends PromoConfig {
    String getPromoId2();

    int getPriority2();
}
