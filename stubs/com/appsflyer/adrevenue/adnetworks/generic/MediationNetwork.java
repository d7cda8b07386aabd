// Stand-in for the AppsFlyer ad-revenue SDK (an attribution service): the mediation networks it names.
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    applovinmax
}
