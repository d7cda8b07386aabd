/*
 * Produces a new ResourceStringProvider for the Context its provider supplies. The Context is
 * resolved on each get(), so no instance is kept between calls.
 */
package app.integration;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextBoundServiceFactory implements Factory {
    private final Provider<Context> contextProvider;

    public ContextBoundServiceFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new ResourceStringProvider(context);
    }
}
