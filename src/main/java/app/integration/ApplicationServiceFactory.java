package app.integration;

import android.app.Application;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Each get() builds a new LocaleProvider from the Application the provider returns.
 */
public final class ApplicationServiceFactory implements DependencyFactory {
    private final DependencyProvider<Application> applicationProvider;

    public ApplicationServiceFactory(DependencyProvider<Application> provider) {
        this.applicationProvider = provider;
    }

    @Override
    public Object get() {
        Application application = this.applicationProvider.get();
        return new LocaleProvider(application);
    }
}
