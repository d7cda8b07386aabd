/*
 * Dagger factory returning a fixed subscription configuration URL string. The module is only
 * checked for null and is never queried.
 */
package app.di2;

import java.util.Objects;

public final class SubscriptionConfigUrlProvider implements dagger.internal.Factory {

    private final AppModule module;

    public SubscriptionConfigUrlProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return "https://subscription.vendor.example/applications/38/config";
    }
}
