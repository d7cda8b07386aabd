// Stand-in for the AppLovin MAX SDK (an ad service that is not reachable here): a banner view. A load
// succeeds while the device has a network (the listener hears it loaded, the revenue listener is paid
// for the impression) and fails with a network error while it has none. It draws nothing.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final StandInAd ad;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.ad = new StandInAd(adUnitId, MaxAdFormat.BANNER, context);
    }

    public void setListener(MaxAdViewAdListener listener) {
        ad.setListener(listener);
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        ad.setRevenueListener(listener);
    }

    public void loadAd() {
        ad.load(true);
    }

    public void destroy() {
        ad.destroy();
    }
}
