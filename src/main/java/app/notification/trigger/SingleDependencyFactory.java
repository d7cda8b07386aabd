package app.notification.trigger;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Each get() creates a new Change1DayNotificationAction around the DayNotificationUseCase taken
 * from the provider.
 */
public final class SingleDependencyFactory implements DependencyFactory {
    private final DependencyProvider<DayNotificationUseCase> mapperProvider;

    public SingleDependencyFactory(DependencyProvider<DayNotificationUseCase> provider) {
        this.mapperProvider = provider;
    }

    @Override
    public Object get() {
        DayNotificationUseCase dayNotificationUseCase = this.mapperProvider.get();
        return new Change1DayNotificationAction(dayNotificationUseCase);
    }
}
