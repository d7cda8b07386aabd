// Stand-in for the AppsFlyer SDK (an attribution service): the device's AppsFlyer id, made once and kept in preferences;
// the key, conversion listener and settings it is started with, and the events logged through it. No conversion data
// comes from AppsFlyer's servers here, so the listener hears nothing unless it is told some.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.attribution.AppsFlyerConversionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static AppsFlyerLib instance;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public String getAppsFlyerUID(Context context) {
        android.content.SharedPreferences preferences =
                context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID().getLeastSignificantBits();
            preferences.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private boolean started;
    private boolean anonymized;
    private String[] oneLinkDomains = new String[0];
    private Map<String, ?> additionalData;
    private final List<Map.Entry<String, Map<String, ?>>> events = new ArrayList<>();

    public void setOneLinkCustomDomain(String... domains) {
        oneLinkDomains = domains;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        devKey = key;
        conversionListener = listener;
        return this;
    }

    public void anonymizeUser(boolean anonymize) {
        anonymized = anonymize;
    }

    public void start(Context context, String key) {
        started = true;
    }

    public void setAdditionalData(Map<String, ?> data) {
        additionalData = data;
    }

    public synchronized void logEvent(Context context, String eventName, Map<String, ?> values) {
        if (started) events.add(new java.util.AbstractMap.SimpleEntry<>(eventName, values));
    }

    /** The listener given to init, which the SDK tells the install's conversion data. */
    public AppsFlyerConversionListener getConversionListener() {
        return conversionListener;
    }

    /** The events logged since start, oldest first, each with its values. */
    public synchronized List<Map.Entry<String, Map<String, ?>>> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
