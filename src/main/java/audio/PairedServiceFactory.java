package audio;

import app.piano2.PianoRepository;
import app.sound.usecase.StopAllSoundsUseCase;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Each get() builds a new StopAudioOnPreview. The stop-sounds use case is fetched first, then the
 * piano repository.
 */
public final class PairedServiceFactory implements DependencyFactory {
    private final DependencyProvider<StopAllSoundsUseCase> configProvider;

    public PairedServiceFactory(DependencyProvider<StopAllSoundsUseCase> audioControl, DependencyProvider<PianoRepository> integrationProvider) {
        this.configProvider = audioControl;
        this.handlerProvider = integrationProvider;
    }

    private final DependencyProvider<PianoRepository> handlerProvider;

    @Override
    public Object get() {
        StopAllSoundsUseCase stopAllSoundsUseCase = this.configProvider.get();
        PianoRepository pianoRepository = this.handlerProvider.get();
        return new StopAudioOnPreview(stopAllSoundsUseCase, pianoRepository);
    }
}
