package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.rx.Disposable2;
import app.rx.ObservableEmitter;
import app.rx.Single;

/**
 * Emits an ActivityEvent on create, resume, pause and destroy. Start, stop and save-state
 * callbacks emit nothing.
 */
public class ActivityObservable extends Single<ActivityEvent> {

    private Application application;
    private ActivityCallbacks callbacks;

    public ActivityObservable(Application application) {
        this.application = application;
    }

    @Override
    protected void subscribeActual(ObservableEmitter<? super ActivityEvent> observer) {
        callbacks = new ActivityCallbacks(observer);
        application.registerActivityLifecycleCallbacks(callbacks);

        // Disposing the subscription unregisters the callbacks, so the Application stops holding
        // them and the emitter.
        observer.a(new Disposable2() {
            @Override
            protected void dispose() {
                application.unregisterActivityLifecycleCallbacks(callbacks);
            }
        });
    }

    private final class ActivityCallbacks extends Disposable2 implements Application.ActivityLifecycleCallbacks {

        private ObservableEmitter<? super ActivityEvent> emitter;

        public ActivityCallbacks(ObservableEmitter<? super ActivityEvent> emitter) {
            this.emitter = emitter;
        }

        @Override
        protected void dispose() {
            application.unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

            if (emitter != null) {
                // The state codes follow the table in ActivityEvent: 1 created, 2 resumed, 3
                // paused, 4 destroyed.
                emitter.f(new ActivityEvent(activity, 1));
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (emitter != null) {
                emitter.f(new ActivityEvent(activity, 2));
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (emitter != null) {
                emitter.f(new ActivityEvent(activity, 3));
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (emitter != null) {
                emitter.f(new ActivityEvent(activity, 4));
            }
        }
    }
}
