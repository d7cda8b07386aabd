/*
 * Declares a promo cache that stores interceptors by promo type, exposes the segment list and each
 * type's cached status as observables, and accepts string filters; as a ScreenListener it also
 * receives screen callbacks.
 */
package promo.controller2;

import com.dradario.custompromos.promos.promo.PromoType;

import app.promo.config.ScreenListener;
import app.segment.Segment;
import app.filter.StringFilter;
import promo.interstitial.PromoInterceptor;

import java.util.List;
import io.reactivex.Observable;

public interface PromoCache extends ScreenListener {

    Observable<List<Segment>> getPromos();

    void cache(PromoType type, PromoInterceptor promo);

    void clear();

    void evict(PromoType type);

    Observable<Boolean> isCached(PromoType type);

    void add(StringFilter filter);
}
