/*
 * Builds a new InstrumentTriggerUseCase from a ResourceStore, a StarsCountUseCase and a
 * NotificationBuilderFactory, resolving the three providers in that order on each get(). The
 * result is one of the trigger use cases that SixDependencyFactory passes into
 * DayNotificationUseCase.
 */
package app.notification.trigger;

import app.repository.ResourceStore;
import app.feed.StarsCountUseCase;
import app.notifications.NotificationBuilderFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThreeDependencyFactory implements Factory {
    private final Provider<ResourceStore> configProvider;

    private final Provider<StarsCountUseCase> mapperProvider;

    /**
     * Supplies the NotificationBuilderFactory, the third constructor argument.
     */
    private final Provider<NotificationBuilderFactory> loggerProvider;


    public ThreeDependencyFactory(Provider<ResourceStore> provider, Provider<StarsCountUseCase> provider2, Provider<NotificationBuilderFactory> provider3) {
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
