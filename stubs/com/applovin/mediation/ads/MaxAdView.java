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
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.ad = new StandInAd(adUnitId, MaxAdFormat.BANNER, context);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        final boolean online = ad.isOnline();
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                ad.setReady(online);
                if (listener == null) return;
                if (online) {
                    listener.onAdLoaded(ad);
                    if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
                } else {
                    listener.onAdLoadFailed(ad.getAdUnitId(), StandInAd.error(StandInAd.NO_NETWORK));
                }
            }
        });
    }

    public void destroy() {
        ad.setReady(false);
        listener = null;
        revenueListener = null;
    }
}
