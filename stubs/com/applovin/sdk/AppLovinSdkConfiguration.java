// Stand-in for the AppLovin SDK (an ad service): the configuration the SDK holds once initialized;
// the user's country is the one the device's locale names.
package com.applovin.sdk;

import java.util.Locale;

public final class AppLovinSdkConfiguration {
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
