/*
 * Turns Application activity lifecycle callbacks into an RxJava stream of ActivityEvent values.
 * Each subscription registers its own callbacks object with the Application and unregisters it
 * when that subscriber disposes, so subscribers never share a registration. Created, resumed,
 * paused and destroyed become states 1 to 4.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public class ActivityObservable extends Observable<ActivityEvent> {

    private Application application;
    private ActivityCallbacks callbacks;

    public ActivityObservable(Application application) {
        this.application = application;
    }

    @Override
    protected void subscribeActual(Observer<? super ActivityEvent> observer) {
        // A fresh callbacks object per subscriber keeps each observer's events and unregistration
        // independent of other subscribers.
        final ActivityCallbacks callbacks = new ActivityCallbacks(observer);
        application.registerActivityLifecycleCallbacks(callbacks);

        // MainThreadDisposable runs onDispose on the main thread, posting it there if dispose is
        // called from another thread, so unregistering always happens on the main thread.
        observer.onSubscribe(new MainThreadDisposable() {
            @Override
            protected void onDispose() {
                application.unregisterActivityLifecycleCallbacks(callbacks);
            }
        });
    }

    private final class ActivityCallbacks extends MainThreadDisposable implements Application.ActivityLifecycleCallbacks {

        private Observer<? super ActivityEvent> emitter;

        public ActivityCallbacks(Observer<? super ActivityEvent> emitter) {
            this.emitter = emitter;
        }

        @Override
        protected void onDispose() {
            application.unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

            if (emitter != null) {
                emitter.onNext(new ActivityEvent(activity, 1));
            }
        }

        /**
         * Started, stopped and save-state callbacks stay empty, so subscribers receive no event
         * for them and never see a state outside 1 to 4.
         */
        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (emitter != null) {
                emitter.onNext(new ActivityEvent(activity, 2));
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (emitter != null) {
                emitter.onNext(new ActivityEvent(activity, 3));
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
                emitter.onNext(new ActivityEvent(activity, 4));
            }
        }
    }
}
