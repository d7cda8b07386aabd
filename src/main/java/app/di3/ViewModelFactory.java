package app.di3;

import ny.c_2;

import app.di5.UpdateInstrumentsUseCase3;

public final class ViewModelFactory implements c_2 {
    private final oz.a_2<UpdateInstrumentsUseCase3> provider;

    public ViewModelFactory(oz.a_2<UpdateInstrumentsUseCase3> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        UpdateInstrumentsUseCase3 updateInstrumentsUseCase3 = this.provider.get();
        // A new action is built on every get call, taking the provider's current value.
        return new LockPremiumInstrumentsAction(updateInstrumentsUseCase3);
    }
}
