package com.dradario.piano.android;

import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;

import app.helpers.AppHelpers;

import logging.Logger;

/**
 * Singleton observer that logs the user id and push token from the state after the change. If
 * either is null, string concatenation prints it as "null".
 */
public final class OneSignalSubscriptionLogger implements OSSubscriptionObserver {
    public static final OneSignalSubscriptionLogger INSTANCE = new OneSignalSubscriptionLogger();

    private OneSignalSubscriptionLogger() {
    }

    @Override
    public final void onOSSubscriptionChanged(OSSubscriptionStateChanges oSSubscriptionStateChanges) {
        // Mask 5 leaves the second and fourth arguments at their defaults.
        Logger.DefaultImpls.log$default(AppHelpers.getLogger(), null, "OneSignal userId - " + oSSubscriptionStateChanges.getTo().getUserId() + ", registrationId - " + oSSubscriptionStateChanges.getTo().getPushToken(), null, 5, null);
    }
}
