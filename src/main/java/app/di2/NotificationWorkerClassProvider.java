/*
 * Dagger factory that returns the LocalNotificationWorker class object itself rather than an
 * instance. The module is only null-checked and takes no part in the result.
 */
package app.di2;

import com.dradario.piano.android.worker.LocalNotificationWorker;

import java.util.Objects;

public final class NotificationWorkerClassProvider implements dagger.internal.Factory {

    private final AppProvidesModule module;

    public NotificationWorkerClassProvider(AppProvidesModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return LocalNotificationWorker.class;
    }
}
