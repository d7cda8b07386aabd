package app.di5;

/**
 * Each get() builds a new UpdateInstrumentsUseCase around the current UpdateInstrumentsUseCase2.
 */
public final class UpdateInstrumentsUseCaseFactory implements ny.c_2 {

    private final oz.a_2<UpdateInstrumentsUseCase2> sourceProvider;

    public UpdateInstrumentsUseCaseFactory(oz.a_2<UpdateInstrumentsUseCase2> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        UpdateInstrumentsUseCase2 updateInstrumentsUseCase2 = this.sourceProvider.get();
        return new UpdateInstrumentsUseCase(updateInstrumentsUseCase2);
    }
}
