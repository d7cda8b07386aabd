/*
 * Builds a new StopAudioOnPreview on each get() from a StopAllSoundsUseCase and a PianoRepository,
 * resolving the sound use case first.
 */
package audio;

import app.piano2.PianoRepository;
import app.sound.usecase.StopAllSoundsUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PairedServiceFactory implements Factory {
    private final Provider<StopAllSoundsUseCase> configProvider;

    public PairedServiceFactory(Provider<StopAllSoundsUseCase> audioControl, Provider<PianoRepository> integrationProvider) {
        this.configProvider = audioControl;
        this.handlerProvider = integrationProvider;
    }

    /**
     * Declared below the constructor, which still assigns this final field along with the other
     * provider; field position does not affect that.
     */
    private final Provider<PianoRepository> handlerProvider;

    @Override
    public Object get() {
        StopAllSoundsUseCase stopAllSoundsUseCase = this.configProvider.get();
        PianoRepository pianoRepository = this.handlerProvider.get();
        return new StopAudioOnPreview(stopAllSoundsUseCase, pianoRepository);
    }
}
