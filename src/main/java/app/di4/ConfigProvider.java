/*
 * Dagger factory that yields the privacy-acceptance state read from ConsentController.INSTANCE at
 * the moment get runs, after null-checking the module.
 */
package app.di4;

import consent.ui.ConsentController;

import dagger.internal.Factory;

import java.util.Objects;

public final class ConfigProvider implements Factory {

    private final AppModule module;

    public ConfigProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return ConsentController.INSTANCE.isPrivacyAccepted();
    }
}
