// Stand-in for the Amplitude SDK (an analytics service): keeps the user properties set through Identify.
package com.amplitude.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class Amplitude {
    private static Amplitude instance;

    private final Map<String, Object> userProperties = new LinkedHashMap<>();

    public static synchronized Amplitude getInstance() {
        if (instance == null) {
            instance = new Amplitude();
        }
        return instance;
    }

    public synchronized void identify(Identify identify) {
        userProperties.putAll(identify.properties);
    }
}
