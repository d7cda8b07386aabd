package app.di5;

/**
 * Each get() wraps the current UpdateInstrumentsUseCase in a new UnlockSingleInstrumentUseCase.
 */
public final class UnlockSingleInstrumentUseCaseFactory implements ny.c_2 {
    private final oz.a_2<UpdateInstrumentsUseCase> sourceProvider;

    public UnlockSingleInstrumentUseCaseFactory(oz.a_2<UpdateInstrumentsUseCase> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        UpdateInstrumentsUseCase value = this.sourceProvider.get();
        return new UnlockSingleInstrumentUseCase(value);
    }
}
