package app.di5;

import app.piano2.PianoController;

/**
 * Takes a LoadSelectedInstrument in addition to GetInstrumentByIdUseCase and PianoController.
 * configProvider supplies the PianoController.
 */
public final class LoadSelectedInstrumentUseCaseFactory implements ny.c_2 {

    private final oz.a_2<LoadSelectedInstrument> sourceProvider;
    private final oz.a_2<GetInstrumentByIdUseCase> helperProvider;
    private final oz.a_2<PianoController> configProvider;

    public LoadSelectedInstrumentUseCaseFactory(oz.a_2<LoadSelectedInstrument> sourceProvider,
                     oz.a_2<GetInstrumentByIdUseCase> helperProvider,
                     oz.a_2<PianoController> configProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
    }

    /**
     * Builds a new instance on each call, reading the providers in constructor order.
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
