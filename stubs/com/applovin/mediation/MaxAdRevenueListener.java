// Stand-in for the AppLovin MAX SDK (an ad service): told of the revenue an ad earned.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
