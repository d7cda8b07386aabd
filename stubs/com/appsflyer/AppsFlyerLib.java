// Stand-in for the AppsFlyer SDK (an attribution service): the device's AppsFlyer id, made once and kept in preferences.
package com.appsflyer;

import android.content.Context;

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
}
