/*
 * Dagger factory returning the module's Context. A null result is rejected with a
 * NullPointerException, because the binding is not declared nullable.
 */
package app.di2;

import android.content.Context;

import java.util.Objects;

public final class ContextProvider implements dagger.internal.Factory {

    private final AppProvidesModule module;

    public ContextProvider(AppProvidesModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Context context = this.module.provideContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
