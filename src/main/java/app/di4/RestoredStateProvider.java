/*
 * Dagger factory that returns the state flow StateFlowFactory creates from RestoreState.RESTORED,
 * after null-checking the module, which plays no other part.
 */
package app.di4;

import mvp.RestoreState;

import dagger.internal.Factory;

import flows.StateFlowFactory;

import java.util.Objects;

public final class RestoredStateProvider implements Factory {

    private final RestoreStateModule module;

    public RestoredStateProvider(RestoreStateModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return StateFlowFactory.create(RestoreState.RESTORED);
    }
}
