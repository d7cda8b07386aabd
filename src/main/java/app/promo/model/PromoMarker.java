/*
 * Subtype of PromoConfig that adds no members of its own.
 */
package app.promo.model;

import promo.config.PromoConfig;

public interface PromoMarker extends PromoConfig {
}
