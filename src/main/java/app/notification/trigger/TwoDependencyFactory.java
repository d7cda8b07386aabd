package app.notification.trigger;

import app.repository.ProgressStore;
import app.notifications.NotificationBuilderFactory;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Each get() builds a new IxreRioTriggerUseCase. The progress store is resolved first, then the
 * notification builder factory.
 */
public final class TwoDependencyFactory implements DependencyFactory {

    private final DependencyProvider<ProgressStore> storeProvider;
    private final DependencyProvider<NotificationBuilderFactory> loggerProvider;

    public TwoDependencyFactory(DependencyProvider<ProgressStore> storeProvider, DependencyProvider<NotificationBuilderFactory> loggerProvider) {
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
