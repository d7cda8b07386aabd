/*
 * PromoConfig adding a label string and an integer version.
 */
package app.promo.model;

import promo.config.PromoConfig;

public interface PromoSettings extends PromoConfig {
    String getLabel();

    int getVersion();
}
