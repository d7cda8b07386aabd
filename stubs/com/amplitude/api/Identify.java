// Stand-in for the Amplitude SDK's user-property update (an analytics service).
package com.amplitude.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class Identify {
    final Map<String, Object> properties = new LinkedHashMap<>();

    public Identify set(String property, String[] values) {
        properties.put(property, values);
        return this;
    }
}
