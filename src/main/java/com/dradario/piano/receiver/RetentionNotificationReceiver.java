/*
 * Broadcast receiver that turns retention intents into notifications. It ignores null intents and
 * contexts, and it does nothing when AppUtils says notifications should be suppressed. Otherwise
 * it maps the action to a one-day or seven-day RetentionType and asks the application's
 * RetentionNotifier to show that notification. Any other action is logged as a warning.
 */
package com.dradario.piano.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradario.BaseApplication;
import com.dradario.core.model.retention.RetentionType;
import com.dradario.core.notification.RetentionNotifier;
import com.dradario.piano.android.util.AppUtils;
import com.dradario.piano.logging.DefaultLogger;
import com.dradario.piano.logging.Log;

public final class RetentionNotificationReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (context != null && !AppUtils.shouldSuppressNotifications(context)) {
                String action = intent.getAction();
                RetentionType retentionType = null;
                if (action != null) {
                    // The action is checked by hash code and then by equals, so only the two exact
                    // action strings select a type.
                    int hashCode = action.hashCode();
                    if (hashCode != -540339962) {
                        if (hashCode == -103963137 && action.equals("com.dradario.pianocrush.action.sevenday")) {
                            retentionType = RetentionType.SEVEN_DAY;
                        }
                    } else if (action.equals("com.dradario.pianocrush.action.oneday")) {
                        retentionType = RetentionType.ONE_DAY;
                    }
                }
                if (retentionType != null) {
                    showRetentionPush(context, retentionType);
                } else {
                    // This branch runs for a null or unrecognized action, and the whole intent is
                    // written to the log.
                    logUnhandledIntent(intent);
                }
            }
        }
    }

    /**
     * Nothing happens if the application context is not a BaseApplication or if it returns no
     * notifier.
     */
    private final void showRetentionPush(Context context, RetentionType retentionType) {
        Context applicationContext = context.getApplicationContext();
        BaseApplication baseApplication;
        if (applicationContext instanceof BaseApplication) {
            baseApplication = (BaseApplication) applicationContext;
        } else {
            baseApplication = null;
        }
        if (baseApplication != null) {
            RetentionNotifier retentionNotifier = baseApplication.getRetentionNotifier();
            if (retentionNotifier != null) {
                retentionNotifier.showNotification(retentionType);
            }
        }
    }

    private final void logUnhandledIntent(Intent intent) {
        Log.Companion.log$default(DefaultLogger.get(), null, "Cannot show retention push for intent: " + intent, null, Log.Level.WARNING, 5, null);
    }
}
