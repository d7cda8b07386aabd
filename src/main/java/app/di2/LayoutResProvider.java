/*
 * Dagger factory that returns a fixed integer resource id. The module is only checked for null and
 * is not consulted.
 */
package app.di2;

import java.util.Objects;

public final class LayoutResProvider implements dagger.internal.Factory {

    private final AppModule module;

    public LayoutResProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return 2131558514;
    }
}
