package promo.controller2;

import com.dradario.custompromos.promos.promo.PromoType;

import app.promo.config.ScreenListener;
import app.segment.Segment;
import app.filter.StringFilter;
import promo.interstitial.PromoInterceptor;

import java.util.List;

/**
 * Also a ScreenListener, so implementations must provide its callbacks alongside the cache
 * operations.
 */
public interface PromoCache extends ScreenListener {

    sy.g_2<List<Segment>> getPromos();

    void cache(PromoType type, PromoInterceptor promo);

    void clear();

    void evict(PromoType type);

    sy.g_2<Boolean> isCached(PromoType type);

    void add(StringFilter filter);
}
