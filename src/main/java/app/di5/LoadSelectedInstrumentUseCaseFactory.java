/*
 * Dagger factory that wires a LoadSelectedInstrument, a GetInstrumentByIdUseCase and a
 * PianoController into a LoadSelectedInstrumentUseCase, drawing each from its own provider.
 */
package app.di5;

import app.piano2.PianoController;

public final class LoadSelectedInstrumentUseCaseFactory implements dagger.internal.Factory {

    /**
     * sourceProvider supplies the LoadSelectedInstrument, helperProvider the id lookup and
     * configProvider the PianoController, matching the constructor's argument order.
     */
    private final javax.inject.Provider<LoadSelectedInstrument> sourceProvider;
    private final javax.inject.Provider<GetInstrumentByIdUseCase> helperProvider;
    private final javax.inject.Provider<PianoController> configProvider;

    public LoadSelectedInstrumentUseCaseFactory(javax.inject.Provider<LoadSelectedInstrument> sourceProvider,
                     javax.inject.Provider<GetInstrumentByIdUseCase> helperProvider,
                     javax.inject.Provider<PianoController> configProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
    }

    /**
     * Every call fetches all three dependencies from their providers in constructor order and
     * returns a new LoadSelectedInstrumentUseCase. Nothing is kept between calls apart from the
     * providers themselves.
     */
    @Override
    public Object get() {
        LoadSelectedInstrument loadSelectedInstrument = this.sourceProvider.get();
        GetInstrumentByIdUseCase getInstrumentByIdUseCase = this.helperProvider.get();
        PianoController pianoController = this.configProvider.get();
        return new LoadSelectedInstrumentUseCase(
                loadSelectedInstrument,
                getInstrumentByIdUseCase,
                pianoController
        );
    }
}
