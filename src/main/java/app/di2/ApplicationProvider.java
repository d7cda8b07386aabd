/*
 * Dagger factory that hands out the Application supplied by the module. It fails fast with a
 * NullPointerException if the module returns null, because the binding is not declared nullable.
 */
package app.di2;

import android.app.Application;

import java.util.Objects;

public final class ApplicationProvider implements dagger.internal.Factory {

    private final AppProvidesModule module;

    public ApplicationProvider(AppProvidesModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Application application = this.module.provideApplication();
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
