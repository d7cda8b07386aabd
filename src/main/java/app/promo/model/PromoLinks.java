/*
 * PromoConfig exposing primary, secondary and tertiary link strings.
 */
package app.promo.model;

import promo.config.PromoConfig;

public interface PromoLinks extends PromoConfig {
    String getPrimaryLink();

    String getSecondaryLink();

    String getTertiaryLink();
}
