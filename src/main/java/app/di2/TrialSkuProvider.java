/*
 * Dagger factory that supplies a fixed trial product identifier string. The module is only
 * null-checked and does not affect the value.
 */
package app.di2;

import java.util.Objects;

public final class TrialSkuProvider implements dagger.internal.Factory {

    private final AppProvidesModule module;

    public TrialSkuProvider(AppProvidesModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return "piano.crush.yearly.trial.3days.89";
    }
}
