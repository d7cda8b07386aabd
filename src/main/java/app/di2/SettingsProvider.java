/*
 * Dagger factory that resolves a MediationListener from its provider on every get(). It hands the
 * listener to the module to build the purchase store and passes the module's result through
 * without a null check.
 */
package app.di2;

import app.analytics.purchase.MediationListener;

public final class SettingsProvider implements dagger.internal.Factory {

    private final AppProvidesModule module;
    private final javax.inject.Provider<MediationListener> dependency;

    public SettingsProvider(AppProvidesModule module, javax.inject.Provider<MediationListener> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        return module.providePurchaseStore(dependency.get());
    }
}
