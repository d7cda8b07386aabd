// Stand-in for the Facebook SDK's core (its app events need the maker's Facebook app id and client token and load their settings from Facebook's servers): keeps whether it was initialized, its settings and logging behaviours; no network.
package com.facebook;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class FacebookSdk {
    private static boolean initialized;
    private static boolean debugEnabled;
    private static boolean autoLogAppEventsEnabled = true;
    private static String[] dataProcessingOptions = new String[0];
    private static final Set<LoggingBehavior> loggingBehaviors = new HashSet<>();

    private FacebookSdk() {
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void sdkInitialize(Context applicationContext) {
        initialized = true;
    }

    public static synchronized void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static synchronized void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }

    public static synchronized void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }

    public static synchronized void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }

    public static synchronized void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options;
    }
}
