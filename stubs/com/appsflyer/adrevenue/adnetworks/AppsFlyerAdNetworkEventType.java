// Stand-in for the AppsFlyer ad-revenue SDK (an attribution service): the kinds of ad whose revenue it logs.
package com.appsflyer.adrevenue.adnetworks;

public enum AppsFlyerAdNetworkEventType {
    BANNER, INTERSTITIAL, REWARDED, NATIVE
}
