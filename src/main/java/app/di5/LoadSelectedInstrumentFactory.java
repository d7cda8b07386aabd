package app.di5;

/**
 * Each get() builds a new LoadSelectedInstrument from a GetSelectedInstrumentId and an
 * UnlockInstrumentsUseCase. helperProvider supplies the UnlockInstrumentsUseCase.
 */
public final class LoadSelectedInstrumentFactory implements ny.c_2 {

    private final oz.a_2<GetSelectedInstrumentId> sourceProvider;
    private final oz.a_2<UnlockInstrumentsUseCase> helperProvider;

    public LoadSelectedInstrumentFactory(oz.a_2<GetSelectedInstrumentId> sourceProvider,
                    oz.a_2<UnlockInstrumentsUseCase> helperProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
    }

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
