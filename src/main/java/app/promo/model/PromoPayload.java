/*
 * PromoConfig that adds a URL string and an object-valued extras map.
 */
package app.promo.model;

import java.util.Map;

import promo.config.PromoConfig;

public interface PromoPayload extends PromoConfig {
    String getUrl();

    Map<String, Object> getExtras2();
}
