// Stand-in for the AppLovin SDK (an ad service): the app-wide SDK instance, its mediation provider,
// whether it was initialized and then its configuration. No network work.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private static boolean initialized;

    private String mediationProvider;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public static void initializeSdk(Context context) {
        getInstance(context);
        initialized = true;
    }

    /** Null until the SDK is initialized. */
    public AppLovinSdkConfiguration getConfiguration() {
        return initialized ? new AppLovinSdkConfiguration() : null;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }
}
