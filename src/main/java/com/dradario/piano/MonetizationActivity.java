/*
 * Base game activity that wires promotion handling into the app. On creation it registers four
 * interceptors with the shared PromoConfigHelper, one for each promo type, and then starts the
 * static interstitial interceptor. The interceptor fields and configHelper must be assigned before
 * onCreate runs, because registration reads them at once. Activity results with request code 666
 * go to the HTML in-app interceptor, and onDestroy stops the static interstitial interceptor
 * before the activity's own teardown. A map keyed by id caches view lookups.
 */
package com.dradario.piano;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.badlogic.gdx.backends.android.GdxActivity;
import com.dradario.custompromos.PromoConfig;
import com.dradario.custompromos.config.PromoConfigHelper;
import com.dradario.custompromos.promos.PromoListener;
import com.dradario.piano.android.promo.InAppPromoInterceptor;
import com.dradario.piano.android.promo.htmlinapp.HtmlInAppPromoInterceptor;
import com.dradario.piano.android.promo.interstitial.StaticInterstitialInterceptor;
import com.dradario.piano.core.activity.PianoActivityCallbacks;
import com.dradario.promo.android.interceptor.CustomPromoInterceptor;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class MonetizationActivity<AC extends PianoActivityCallbacks> extends GdxActivity<AC> {
    protected CustomPromoInterceptor customPromoInterceptor;
    protected InAppPromoInterceptor inAppPromoInterceptor;

    public HtmlInAppPromoInterceptor htmlInAppPromoInterceptor;

    public StaticInterstitialInterceptor staticInterstitialInterceptor;

    public PromoConfigHelper configHelper;

    private HashMap _$_findViewCache;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration runs after super.onCreate and before the interstitial interceptor's
        // onCreate, so that interceptor is already a listener when it starts.
        registerPromoInterceptors();

        staticInterstitialInterceptor.onCreate();
    }

    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 666) {
            htmlInAppPromoInterceptor.onActivityResult();
        }
    }

    protected void onDestroy() {
        staticInterstitialInterceptor.onDestroy();
        super.onDestroy();
    }

    /**
     * Each step reads one interceptor field and binds it to its PromoType. A null field throws
     * UninitializedPropertyAccessException naming that field, which leaves the earlier types
     * registered and the later ones not. configHelper is not checked, so a null helper fails with
     * NullPointerException at the first setPromoListener call.
     */
    private final void registerPromoInterceptors() {
        PromoConfigHelper promoConfigHelper = this.configHelper;
        PromoConfig.PromoType promoType = PromoConfig.PromoType.CustomAction;
        CustomPromoInterceptor customPromoInterceptor = this.customPromoInterceptor;
        if (customPromoInterceptor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customPromoInterceptor");
        }
        promoConfigHelper.setPromoListener(promoType, (PromoListener) customPromoInterceptor);

        promoConfigHelper = this.configHelper;
        promoType = PromoConfig.PromoType.InAppPromo;
        InAppPromoInterceptor inAppPromoInterceptor = this.inAppPromoInterceptor;
        if (inAppPromoInterceptor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inAppPromoInterceptor");
        }
        promoConfigHelper.setPromoListener(promoType, (PromoListener) inAppPromoInterceptor);

        promoConfigHelper = this.configHelper;
        promoType = PromoConfig.PromoType.HtmlInAppPromo;
        HtmlInAppPromoInterceptor htmlInAppPromoInterceptor = this.htmlInAppPromoInterceptor;
        if (htmlInAppPromoInterceptor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("htmlInAppPromoInterceptor");
        }
        promoConfigHelper.setPromoListener(promoType, (PromoListener) htmlInAppPromoInterceptor);

        promoConfigHelper = this.configHelper;
        promoType = PromoConfig.PromoType.INTERSTITIAL_STATIC;
        StaticInterstitialInterceptor staticInterstitialInterceptor = this.staticInterstitialInterceptor;
        if (staticInterstitialInterceptor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("staticInterstitialInterceptor");
        }
        promoConfigHelper.setPromoListener(promoType, (PromoListener) staticInterstitialInterceptor);
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * A found view is cached under its id, but a missing view is stored as null, so a later call
     * with that id misses the cache and searches again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }
}
