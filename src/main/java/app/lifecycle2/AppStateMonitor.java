/*
 * Publishes the app's foreground or background state as an RxJava Observable of AppState. Each
 * subscription gets its own StateTracker that listens to activity starts, memory-trim callbacks
 * and screen on/off broadcasts, emitting FOREGROUND or BACKGROUND when its stored state changes,
 * with the first activity start as the one exception. The emitter is attached before the listeners
 * are registered, and disposal unregisters them on the main thread before detaching the emitter.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

import java.util.concurrent.atomic.AtomicBoolean;

import app.activity.EmptyActivityLifecycleCallbacks;
import app.logging.Logger2;
import app.promo.config.AppState;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.internal.operators.observable.ObservableCreate;

public class AppStateMonitor implements ObservableOnSubscribe<AppState> {

    private StateTracker tracker;

    /**
     * subscribe reads only this tracker's application and logger; the listeners it creates are not
     * registered here.
     */
    private AppStateMonitor(Application application, Logger2 logger) {
        tracker = new StateTracker(application, logger);
    }

    /**
     * Nothing is registered until a subscriber arrives; each subscription does its own setup.
     */
    public static Observable<AppState> create(Application application, Logger2 logger) {
        return new ObservableCreate<>(new AppStateMonitor(application, logger));
    }

    @Override
    public void subscribe(final ObservableEmitter<AppState> emitter) throws Exception {
        // A new tracker per subscriber gives each its own state and first-launch flag, so a
        // subscriber arriving while the app is already visible starts at BACKGROUND and hears
        // nothing until the next activity start or screen broadcast.
        final StateTracker tracker = new StateTracker(this.tracker.application, this.tracker.logger);
        // Setting the emitter before register keeps the null check from dropping events raised as
        // soon as the listeners are attached.
        tracker.setEmitter(emitter);
        tracker.register();
        // Listeners are removed first and the emitter cleared after, so a callback already in
        // flight finds a null emitter instead of a disposed one.
        emitter.setDisposable(new MainThreadDisposable() {
            @Override
            protected void onDispose() {
                tracker.unregister();
                tracker.setEmitter(null);
            }
        });
    }

    private class StateTracker {

        private final Application application;
        private final Logger2 logger;
        private final Application.ActivityLifecycleCallbacks activityCallbacks = new ActivityForegroundCallbacks();
        private final ComponentCallbacks2 memoryCallbacks = new MemoryCallbacks();
        private final BroadcastReceiver screenReceiver = new ScreenStateReceiver();
        /**
         * compareAndSet lets exactly one onActivityStarted per tracker take the first-launch
         * branch, even if calls race.
         */
        private final AtomicBoolean firstLaunch = new AtomicBoolean(true);

        /**
         * Because enterBackground runs only from FOREGROUND, the first value any subscriber
         * receives is FOREGROUND.
         */
        private AppState state = AppState.BACKGROUND;
        private ObservableEmitter emitter;

        StateTracker(Application application, Logger2 logger) {
            this.application = application;
            this.logger = logger;
        }

        public void setEmitter(ObservableEmitter emitter) {
            this.emitter = emitter;
        }

        public void register() {
            application.registerActivityLifecycleCallbacks(activityCallbacks);
            application.registerComponentCallbacks(memoryCallbacks);

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);

            application.registerReceiver(screenReceiver, filter);
        }

        public void unregister() {
            application.unregisterActivityLifecycleCallbacks(activityCallbacks);
            application.unregisterComponentCallbacks(memoryCallbacks);
            application.unregisterReceiver(screenReceiver);
        }

        /**
         * The state changes even with no emitter attached, so later transition checks still see
         * it.
         */
        static void enterBackground(StateTracker stateTracker) {
            stateTracker.logger.debug("AppStateMonitor", "onAppDidEnterBackground");
            stateTracker.state = AppState.BACKGROUND;
            ObservableEmitter currentEmitter = stateTracker.emitter;
            if (currentEmitter != null) {
                currentEmitter.onNext(AppState.BACKGROUND);
            }
        }

        static void enterForeground(StateTracker stateTracker) {
            stateTracker.logger.debug("AppStateMonitor", "onAppDidEnterForeground");
            stateTracker.state = AppState.FOREGROUND;
            ObservableEmitter currentEmitter = stateTracker.emitter;
            if (currentEmitter != null) {
                currentEmitter.onNext(AppState.FOREGROUND);
            }
        }

        static boolean isInForeground(StateTracker stateTracker) {
            return stateTracker.state == AppState.FOREGROUND;
        }

        static boolean isInBackground(StateTracker stateTracker) {
            return stateTracker.state == AppState.BACKGROUND;
        }

        private class MemoryCallbacks implements ComponentCallbacks2 {

            @Override
            public void onTrimMemory(int level) {
                logger.debug("AppStateMonitor", "onTrimMemory");

                // TRIM_MEMORY_UI_HIDDEN and all higher levels mean the UI is not visible: level 20
                // or 80 while FOREGROUND emits BACKGROUND, while a running-pressure level such as
                // 15 is only logged.
                if ((level >= TRIM_MEMORY_UI_HIDDEN) && isInForeground(StateTracker.this)) {
                    enterBackground(StateTracker.this);
                }
            }

            @Override
            public void onConfigurationChanged(Configuration configuration) {
            }

            @Override
            public void onLowMemory() {
            }
        }

        private class ActivityForegroundCallbacks extends EmptyActivityLifecycleCallbacks {

            @Override
            public void onActivityStarted(Activity activity) {
                logger.debug("AppStateMonitor", "onActivityStarted");
                // The first start emits FOREGROUND unconditionally, so if a screen-on broadcast
                // already set FOREGROUND the value arrives twice; later starts emit only from
                // BACKGROUND.
                if (firstLaunch.compareAndSet(true, false)) {
                    enterForeground(StateTracker.this);
                } else {
                    logger.debug("AppStateMonitor", "activityStarted, notFirstLaunch");
                    if (isInBackground(StateTracker.this)) {
                        enterForeground(StateTracker.this);
                    }
                }
            }

            /**
             * Stopping an activity changes nothing; the move to background is detected only
             * through memory trimming and screen-off.
             */
            @Override
            public void onActivityStopped(Activity activity) {
                logger.debug("AppStateMonitor", "onActivityStopped");
            }
        }

        private class ScreenStateReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, final Intent intent) {
                // Actions other than screen on and off are ignored, and each branch emits only
                // when the state actually changes.
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    logger.debug("AppStateMonitor", "onReceive screenOff");
                    if (isInForeground(StateTracker.this)) {
                        enterBackground(StateTracker.this);
                    }
                } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    logger.debug("AppStateMonitor", "onReceive screenOn");
                    if (isInBackground(StateTracker.this)) {
                        enterForeground(StateTracker.this);
                    }
                }
            }
        }
    }
}
