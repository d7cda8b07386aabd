/*
 * Dagger factory that wraps the UpdateInstrumentsUseCase2 from its provider in a new
 * UpdateInstrumentsUseCase on each get(). UnlockSingleInstrumentUseCaseFactory takes
 * UpdateInstrumentsUseCase as its input.
 */
package app.di5;

public final class UpdateInstrumentsUseCaseFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<UpdateInstrumentsUseCase2> sourceProvider;

    public UpdateInstrumentsUseCaseFactory(javax.inject.Provider<UpdateInstrumentsUseCase2> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        UpdateInstrumentsUseCase2 updateInstrumentsUseCase2 = this.sourceProvider.get();
        return new UpdateInstrumentsUseCase(updateInstrumentsUseCase2);
    }
}
