/*
 * Dagger factory that always yields the GOOGLE_PLAY market constant. The module is null-checked
 * only and plays no part in the result.
 */
package app.di2;

import app.billing6.GameConfig;

import java.util.Objects;

public final class StoreTypeProvider implements dagger.internal.Factory {

    private final AppProvidesModule module;

    public StoreTypeProvider(AppProvidesModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return GameConfig.Market.GOOGLE_PLAY;
    }
}
