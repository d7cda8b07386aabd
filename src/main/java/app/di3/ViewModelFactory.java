/*
 * Dagger factory that builds a LockPremiumInstrumentsAction from an instruments use case.
 */
package app.di3;

import dagger.internal.Factory;

import app.di5.UpdateInstrumentsUseCase3;

public final class ViewModelFactory implements Factory {
    private final javax.inject.Provider<UpdateInstrumentsUseCase3> provider;

    public ViewModelFactory(javax.inject.Provider<UpdateInstrumentsUseCase3> provider) {
        this.provider = provider;
    }

    /**
     * Each call asks the provider for a use case and wraps it in a new action object.
     */
    @Override
    public Object get() {
        UpdateInstrumentsUseCase3 updateInstrumentsUseCase3 = this.provider.get();
        return new LockPremiumInstrumentsAction(updateInstrumentsUseCase3);
    }
}
