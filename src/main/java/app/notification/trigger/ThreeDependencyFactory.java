package app.notification.trigger;

import app.repository.ResourceStore;
import app.feed.StarsCountUseCase;
import app.notifications.NotificationBuilderFactory;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Each get() builds a new InstrumentTriggerUseCase. It resolves the resource store, stars count
 * use case and notification builder factory in that order.
 */
public final class ThreeDependencyFactory implements DependencyFactory {
    private final DependencyProvider<ResourceStore> configProvider;

    private final DependencyProvider<StarsCountUseCase> mapperProvider;

    private final DependencyProvider<NotificationBuilderFactory> loggerProvider;


    public ThreeDependencyFactory(DependencyProvider<ResourceStore> provider, DependencyProvider<StarsCountUseCase> provider2, DependencyProvider<NotificationBuilderFactory> provider3) {
        this.configProvider = provider;
        this.mapperProvider = provider2;
        this.loggerProvider = provider3;
    }

    @Override
    public Object get() {
        ResourceStore resourceStore = this.configProvider.get();
        StarsCountUseCase starsCountUseCase = this.mapperProvider.get();
        NotificationBuilderFactory notificationBuilderFactory = this.loggerProvider.get();
        return new InstrumentTriggerUseCase(resourceStore, starsCountUseCase, notificationBuilderFactory);
    }
}
