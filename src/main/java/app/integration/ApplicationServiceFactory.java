/*
 * Creates a new LocalePProvider bound to the Application on every get(). The provider is queried
 * at call time, so each result uses whatever Application it supplies then.
 */
package app.integration;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplicationServiceFactory implements Factory {
    private final Provider<Application> applicationProvider;

    public ApplicationServiceFactory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    @Override
    public Object get() {
        Application application = this.applicationProvider.get();
        return new LocaleProvider(application);
    }
}
