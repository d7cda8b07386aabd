package app.di2;

import app.analytics.purchase.MediationListener;

/**
 * Every get() resolves the dependency again and passes it to the module; this class keeps no
 * cached result.
 */
public final class SettingsProvider implements ny.c_2 {

    private final AppProvidesModule module;
    private final oz.a_2<MediationListener> dependency;

    public SettingsProvider(AppProvidesModule module, oz.a_2<MediationListener> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        return module.providePurchaseStore(dependency.get());
    }
}
