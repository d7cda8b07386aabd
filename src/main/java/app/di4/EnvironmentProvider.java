/*
 * Dagger factory that always supplies GdprEnvironment.PROD; it only requires its AppModule to be
 * non-null, and no other environment can come from here.
 */
package app.di4;

import dagger.internal.Factory;

import gdpr.config.GdprEnvironment;

import java.util.Objects;

public final class EnvironmentProvider implements Factory {

    private final AppModule module;

    public EnvironmentProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return GdprEnvironment.PROD;
    }
}
