package app.integration;

import android.app.Application;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Each get() builds a new LocalNotificationFactory from the Application the provider returns.
 */
public final class ApplicationBoundFactory implements DependencyFactory {
    private final DependencyProvider<Application> applicationProvider;


    public ApplicationBoundFactory(DependencyProvider<Application> provider) {
        this.applicationProvider = provider;
    }

    @Override
    public Object get() {
        Application application = this.applicationProvider.get();
        return new LocalNotificationFactory(application);
    }
}
