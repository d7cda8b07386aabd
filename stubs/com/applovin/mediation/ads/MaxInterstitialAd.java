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

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.ad = new StandInAd(adUnitId, MaxAdFormat.INTERSTITIAL, activity);
    }

    public void setListener(MaxAdListener listener) {
        ad.setListener(listener);
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        ad.setRevenueListener(listener);
    }

    public boolean isReady() {
        return ad.isReady();
    }

    public void loadAd() {
        ad.load(false);
    }

    public void showAd() {
        ad.show(null);
    }

    public void destroy() {
        ad.destroy();
    }
}
