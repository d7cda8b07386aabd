/*
 * Provider that makes a new InstrumentPreviewUseCase on each get call, supplying the
 * PianoRepository obtained from its provider at that moment.
 */
package di.factories;

import app.piano2.PianoRepository;
import javax.inject.Provider;
import javax.inject.Provider;

public final class InstrumentPreviewUseCaseFactory implements Provider<InstrumentPreviewUseCase> {
    public InstrumentPreviewUseCaseFactory(Provider<PianoRepository> pianoRepository) {
        this.pianoRepository = pianoRepository;
    }

    private final Provider<PianoRepository> pianoRepository;

    @Override
    public InstrumentPreviewUseCase get() {
        return new InstrumentPreviewUseCase(pianoRepository.get());
    }
}
