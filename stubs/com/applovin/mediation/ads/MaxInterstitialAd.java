// Stand-in for the AppLovin MAX SDK (an ad service that is not reachable here): an interstitial ad
// unit whose loads fail with a network error, so it is never ready to show.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    /** The code the SDK reports when the network cannot be reached. */
    private static final int NO_NETWORK = -1009;

    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return false;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoadFailed(adUnitId, new MaxError() {
                @Override
                public int getCode() {
                    return NO_NETWORK;
                }
            });
        }
    }

    /** Nothing is loaded, so there is nothing to show. */
    public void showAd() {
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
