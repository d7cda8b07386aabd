/*
 * Builds a new LocalizedCategoryNames from the Context its provider supplies, once per get() call,
 * with no caching of either the Context or the result.
 */
package app.integration;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextServiceFactory implements Factory {

    private final Provider<Context> contextProvider;

    public ContextServiceFactory(Provider<Context> contextProvider1) {
        this.contextProvider = contextProvider1;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new LocalizedCategoryNames(context);
    }

}
