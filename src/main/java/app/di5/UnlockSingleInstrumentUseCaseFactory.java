/*
 * Dagger factory that wraps the UpdateInstrumentsUseCase from its one provider in a new
 * UnlockSingleInstrumentUseCase each time get() is called.
 */
package app.di5;

public final class UnlockSingleInstrumentUseCaseFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<UpdateInstrumentsUseCase> sourceProvider;

    public UnlockSingleInstrumentUseCaseFactory(javax.inject.Provider<UpdateInstrumentsUseCase> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        UpdateInstrumentsUseCase value = this.sourceProvider.get();
        return new UnlockSingleInstrumentUseCase(value);
    }
}
