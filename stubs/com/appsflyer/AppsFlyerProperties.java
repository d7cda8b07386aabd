// Stand-in for the AppsFlyer SDK's properties (an attribution service): named flags set for the SDK.
package com.appsflyer;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerProperties {
    private static AppsFlyerProperties instance;

    private final Map<String, Boolean> flags = new HashMap<>();

    public static synchronized AppsFlyerProperties getInstance() {
        if (instance == null) {
            instance = new AppsFlyerProperties();
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Boolean value = flags.get(key);
        return value != null ? value : defaultValue;
    }
}
