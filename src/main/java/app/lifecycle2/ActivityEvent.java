/*
 * Carries one activity lifecycle change as an int state plus a weak reference, so a queued or
 * retained event does not keep the activity alive.
 */
package app.lifecycle2;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityEvent {

    public final WeakReference<Activity> activityRef;
    // 1 = created, 2 = resumed, 3 = paused, 4 = destroyed
    public final int state;

    public ActivityEvent(Activity activity, int state) {
        this.activityRef = new WeakReference<>(activity);
        this.state = state;
    }
}
