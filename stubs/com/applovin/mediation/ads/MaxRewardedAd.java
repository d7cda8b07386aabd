// Stand-in for the AppLovin MAX SDK (an ad service that is not reachable here): a rewarded ad unit.
// A load succeeds while the device has a network and fails with a network error while it has none;
// showing a loaded ad reports it displayed, its revenue, the reward and then hidden. No ad is drawn.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
    private final StandInAd ad;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId, Activity activity) {
        this.ad = new StandInAd(adUnitId, MaxAdFormat.REWARDED, activity);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId, activity);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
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

    /** After the ad is displayed and paid for, the video plays to its end and the user is rewarded. */
    public void showAd() {
        ad.show(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoStarted(ad);
                listener.onRewardedVideoCompleted(ad);
                listener.onUserRewarded(ad, new MaxReward() {
                });
            }
        });
    }

    public void destroy() {
        listener = null;
        ad.destroy();
    }
}
