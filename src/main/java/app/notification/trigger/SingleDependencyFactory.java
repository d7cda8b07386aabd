/*
 * Builds a new Change1DayNotificationAction around the DayNotificationUseCase from its provider,
 * resolving that use case on each get(). The use case is of the type that SixDependencyFactory
 * constructs.
 */
package app.notification.trigger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SingleDependencyFactory implements Factory {
    private final Provider<DayNotificationUseCase> mapperProvider;

    public SingleDependencyFactory(Provider<DayNotificationUseCase> provider) {
        this.mapperProvider = provider;
    }

    @Override
    public Object get() {
        DayNotificationUseCase dayNotificationUseCase = this.mapperProvider.get();
        return new Change1DayNotificationAction(dayNotificationUseCase);
    }
}
