/*
 * PromoConfig supplying close label, body, footer and headline strings.
 */
package app.promo.model;

import promo.config.PromoConfig;

public interface PromoTexts extends PromoConfig {
    String getCloseLabel();

    String getBody();

    String getFooter();

    String getHeadline();
}
