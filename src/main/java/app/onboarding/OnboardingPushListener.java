/*
 * Logs analytics around an onboarding push on attach and detach. On attach it logs a send event,
 * but only while the app's notifications are enabled. On detach it records the push as opened
 * through the push tracker, typed LOCAL and tagged onboarding, and then logs a return event. Both
 * events carry an empty parameter map.
 */
package app.onboarding;

import android.content.Context;

import java.util.Collections;

import androidx.core.app.NotificationManagerCompat;

import analytics6.EventSink;

import app.lifecycle.ActivityStateListener;
import app.lifecycle.AnalystData;
import app.notification.NotificationData;
import app.push.PushTracker;

public final class OnboardingPushListener implements ActivityStateListener {
    private final Context context;
    private final EventSink analytics;
    private final PushTracker eventSink;

    public OnboardingPushListener(Context context, EventSink analytics, PushTracker eventSink) {
        this.context = context;
        this.analytics = analytics;
        this.eventSink = eventSink;
    }

    @Override
    public void onAttach(AnalystData analystData) {
        // With notifications switched off, attach logs nothing, while detach still logs
        // unconditionally.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled())
            analytics.track("boarding_push_send", Collections.<String, String>emptyMap());
    }

    @Override
    public void onDetach(AnalystData analystData) {
        eventSink.trackOpen(new NotificationData(
            analystData.getText(),
            analystData.getPicture(),
            analystData.getPushId(),
            NotificationData.NotificationType.LOCAL,
            "onboarding"));

        analytics.track("boarding_push_return", Collections.<String, String>emptyMap());
    }
}
