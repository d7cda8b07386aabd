/*
 * Dagger factory returning a constant package name string. The module is null-checked but never
 * called, so the value never depends on it.
 */
package app.di2;

import java.util.Objects;

public final class PackageNameProvider implements dagger.internal.Factory {

    private final AppProvidesModule module;

    public PackageNameProvider(AppProvidesModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return "com.vendor.piano.games.music.keyboard";
    }
}
