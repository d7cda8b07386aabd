/*
 * Reports push analytics to an EventSink: construction compares the system notification setting
 * with the value saved in the prefs_notifications preferences and emits push_status when it
 * changed or was never recorded; trackOpen emits push_open with five fields taken from the opened
 * notification.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import analytics6.EventSink;
import app.notification.NotificationData;

public final class PushAnalytics implements PushTracker {

    private final EventSink analytics;

    public PushAnalytics(Context context, EventSink analytics) {
        this.analytics = analytics;

        SharedPreferences preferences = context.getSharedPreferences("prefs_notifications", Context.MODE_PRIVATE);
        boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        boolean pushStatusChecked = preferences.getBoolean("push_status_checked", false);

        // The checked flag matters because push_status defaults to false, so a first run with
        // notifications off would otherwise match the default and go unreported. Example: saved
        // false and checked, now enabled, sends push_on "true".
        if (areNotificationsEnabled != preferences.getBoolean("push_status", false) || !pushStatusChecked) {
            Map data = MapsKt.mapOf(new Pair<>("push_on", String.valueOf(areNotificationsEnabled)));
            analytics.track("push_status", data);

            // Saved after tracking, so the next construction compares against the value just
            // reported; apply writes asynchronously.
            preferences.edit()
                    .putBoolean("push_status_checked", true)
                    .putBoolean("push_status", areNotificationsEnabled)
                    .apply();
        }
    }

    @Override
    public void trackOpen(NotificationData data) {
        Map type = MapsKt.mapOf(
                new Pair<>("type", data.getType().getValue()),
                new Pair<>("message_id", data.getPushId()),
                new Pair<>("picture_id", data.getPicture()),
                new Pair<>("message_text", data.getText()),
                new Pair<>("flow", data.getFlow())
        );

        analytics.track("push_open", type);
    }
}
