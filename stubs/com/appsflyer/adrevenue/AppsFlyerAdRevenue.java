// Stand-in for the AppsFlyer ad-revenue SDK (an attribution service): initialised once for the
// application; the ad revenues logged through it are kept in memory, none is sent.
package com.appsflyer.adrevenue;

import android.app.Application;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;

public class AppsFlyerAdRevenue {
    private static AppsFlyerAdRevenue instance;

    private final Application application;
    private final List<Map<String, String>> logged = new ArrayList<>();

    private AppsFlyerAdRevenue(Application application) {
        this.application = application;
    }

    public static synchronized void initialize(AppsFlyerAdRevenue adRevenue) {
        instance = adRevenue;
    }

    /** Keeps one impression's revenue with its network, mediation, currency and extra values. */
    public static synchronized void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
                                                 Currency currency, double revenue, Map<String, String> additional) {
        if (instance == null) return;
        Map<String, String> entry = new java.util.LinkedHashMap<>(additional);
        entry.put("monetization_network", monetizationNetwork);
        entry.put("mediation_network", mediationNetwork.name());
        entry.put("currency", currency.getCurrencyCode());
        entry.put("revenue", String.valueOf(revenue));
        instance.logged.add(entry);
    }

    public static class Builder {
        private final Application application;

        public Builder(Application application) {
            this.application = application;
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue(application);
        }
    }
}
