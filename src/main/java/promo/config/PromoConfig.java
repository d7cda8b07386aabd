/*
 * Read-only description of a promo: its id, type, banners, cards, string extras and an integer
 * priority.
 */
package promo.config;

import com.dradario.custompromos.promos.promo.PromoType;

import java.util.List;
import java.util.Map;

import app.analytics.event2.EventReporter;
import playback.Playable;

public interface PromoConfig {

    String getPromoId();

    PromoType getPromoType();

    List<EventReporter> getBanners();

    List<Playable> getCards();

    Map<String, String> getExtras();

    int getPriority();
}
