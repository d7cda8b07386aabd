// Stand-in for the AppLovin MAX SDK (an ad service that is not reachable here): an interstitial ad
// unit. A load succeeds while the device has a network and fails with a network error while it has
// none; showing a loaded ad reports it displayed, its revenue and then hidden. No ad is drawn.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxInterstitialAd {
    private final StandInAd ad;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.ad = new StandInAd(adUnitId, MaxAdFormat.INTERSTITIAL, activity);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return ad.isReady();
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
                } else {
                    listener.onAdLoadFailed(ad.getAdUnitId(), StandInAd.error(StandInAd.NO_NETWORK));
                }
            }
        });
    }

    public void showAd() {
        final boolean ready = ad.isReady();
        ad.setReady(false);
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!ready) {
                    listener.onAdDisplayFailed(ad, StandInAd.error(StandInAd.NOT_READY));
                    return;
                }
                listener.onAdDisplayed(ad);
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            }
        });
        if (ready) {
            StandInAd.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onAdHidden(ad);
                }
            });
        }
    }

    public void destroy() {
        ad.setReady(false);
        listener = null;
        revenueListener = null;
    }
}
