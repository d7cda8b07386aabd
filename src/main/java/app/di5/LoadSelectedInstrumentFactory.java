/*
 * Dagger factory that combines a GetSelectedInstrumentId and an UnlockInstrumentsUseCase, both
 * from injected providers, into a LoadSelectedInstrument.
 */
package app.di5;

public final class LoadSelectedInstrumentFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<GetSelectedInstrumentId> sourceProvider;
    private final javax.inject.Provider<UnlockInstrumentsUseCase> helperProvider;

    public LoadSelectedInstrumentFactory(javax.inject.Provider<GetSelectedInstrumentId> sourceProvider,
                    javax.inject.Provider<UnlockInstrumentsUseCase> helperProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
    }

    /**
     * Each call pulls both dependencies afresh from their providers and returns a new
     * LoadSelectedInstrument, with the id lookup passed before the unlock use case.
     */
    @Override
    public Object get() {
        GetSelectedInstrumentId getSelectedInstrumentId = this.sourceProvider.get();
        UnlockInstrumentsUseCase unlockInstrumentsUseCase = this.helperProvider.get();
        return new LoadSelectedInstrument(
                getSelectedInstrumentId,
                unlockInstrumentsUseCase
        );
    }
}
