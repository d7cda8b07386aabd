// Stand-in for the AppsFlyer SDK's conversion listener (see com.appsflyer.AppsFlyerLib): told the install's conversion data, or why it could not be had.
package com.appsflyer.attribution;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
