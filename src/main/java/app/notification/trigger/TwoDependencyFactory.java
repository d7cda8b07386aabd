/*
 * Supplies the IxreRioTriggerUseCase, the second trigger use case that SixDependencyFactory hands
 * to DayNotificationUseCase. It shares the NotificationBuilderFactory dependency with
 * ThreeDependencyFactory, and neither the inputs nor the result is cached between calls.
 */
package app.notification.trigger;

import app.repository.ProgressStore;
import app.notifications.NotificationBuilderFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new IxreRioTriggerUseCase. The progress store is resolved first, then the
 * notification builder factory.
 */
public final class TwoDependencyFactory implements Factory {

    private final Provider<ProgressStore> storeProvider;
    private final Provider<NotificationBuilderFactory> loggerProvider;

    public TwoDependencyFactory(Provider<ProgressStore> storeProvider, Provider<NotificationBuilderFactory> loggerProvider) {
        this.storeProvider = storeProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        ProgressStore progressStore = this.storeProvider.get();
        NotificationBuilderFactory notificationBuilderFactory = this.loggerProvider.get();
        return new IxreRioTriggerUseCase(progressStore, notificationBuilderFactory);
    }
}
