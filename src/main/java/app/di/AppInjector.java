/*
 * Declares application-level injection points on top of ApplicationSubComponent. One fills the
 * AndroidApplication, and the others fill the daily-mission reset worker and the
 * local-notification worker from this graph.
 */
package app.di;

import com.dradario.AndroidApplication;
import com.dradario.piano.android.worker.LocalNotificationWorker;
import com.dradario.piano.android.worker.ResetDailyMissionWorker;

import component.ApplicationSubComponent;

public interface AppInjector
        extends ApplicationSubComponent {

    void inject(final AndroidApplication application);

    void injectResetDailyMissionWorker(
            final ResetDailyMissionWorker worker);

    void injectLocalNotificationWorker(
            final LocalNotificationWorker worker);
}
