/*
 * Dagger factory that always returns Boolean.TRUE as an Object. The module is only checked for
 * null.
 */
package app.di2;

import java.util.Objects;

public final class TrueProvider implements dagger.internal.Factory {

    private final AppProvidesModule module;

    public TrueProvider(AppProvidesModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return Boolean.TRUE;
    }
}
