/*
 * Dagger factory, typed to HostConfig arrays, that builds a new two-entry array on every call. The
 * development host comes first and the production host second, and each caller gets a fresh array.
 */
package app.di2;

import app.host.HostConfig;
import app.promo.mapping.HostsModule;

import java.util.Objects;

public final class StoreHostsProvider implements dagger.internal.Factory<HostConfig[]> {

    private final HostsModule module;

    public StoreHostsProvider(HostsModule module) {
        this.module = module;
    }

    @Override
    public HostConfig[] get() {
        Objects.requireNonNull(module);
        return new HostConfig[]{new HostConfig.Dev("pianocrush.vendor-dev.example"), new HostConfig.Prod("pianocrush.vendor.example")};
    }
}
