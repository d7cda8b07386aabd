package app.integration;

import android.content.Context;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Each get() builds a new LocalizedCategoryNames from the Context the provider returns at that
 * time.
 */
public final class ContextServiceFactory implements DependencyFactory {

    private final DependencyProvider<Context> contextProvider;

    public ContextServiceFactory(DependencyProvider<Context> contextProvider1) {
        this.contextProvider = contextProvider1;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new LocalizedCategoryNames(context);
    }

}
