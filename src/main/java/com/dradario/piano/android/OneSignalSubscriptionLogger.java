/*
 * Logs the new OneSignal user id and push token whenever the subscription state changes.
 */
package com.dradario.piano.android;

import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;

import app.helpers.AppHelpers;

import app.common.Log2;

public final class OneSignalSubscriptionLogger implements OSSubscriptionObserver {
    /**
     * There is one shared instance, since the constructor is private.
     */
    public static final OneSignalSubscriptionLogger INSTANCE = new OneSignalSubscriptionLogger();

    private OneSignalSubscriptionLogger() {
    }

    /**
     * Only the state after the change is read, and the previous state is not logged.
     */
    @Override
    public final void onOSSubscriptionChanged(OSSubscriptionStateChanges oSSubscriptionStateChanges) {
        // The tag and the level are Log2's defaults.
        AppHelpers.INSTANCE.getLogger().log("ST", "OneSignal userId - " + oSSubscriptionStateChanges.getTo().getUserId() + ", registrationId - " + oSSubscriptionStateChanges.getTo().getPushToken(), Log2.LogLevel.DEBUG);
    }
}
