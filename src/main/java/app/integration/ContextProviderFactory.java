package app.integration;

import android.content.Context;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Each get() builds a new NetworkStatus from the Context the provider returns at that time.
 */
public final class ContextProviderFactory implements DependencyFactory {

    private final DependencyProvider<Context> contextProvider;

    public ContextProviderFactory(DependencyProvider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new NetworkStatus(context);
    }
}
