package app.integration;

import android.content.Context;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Each get() builds a new ResourceStringProvider from the Context the provider returns at that
 * time.
 */
public final class ContextBoundServiceFactory implements DependencyFactory {
    private final DependencyProvider<Context> contextProvider;

    public ContextBoundServiceFactory(DependencyProvider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new ResourceStringProvider(context);
    }
}
