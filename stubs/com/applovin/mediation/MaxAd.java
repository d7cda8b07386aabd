// Stand-in for the AppLovin MAX SDK (an ad service that no registry serves here): a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    String getAdUnitId();

    MaxAdFormat getFormat();

    String getPlacement();

    String getNetworkPlacement();

    String getCreativeId();

    double getRevenue();
}
