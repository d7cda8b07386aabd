/*
 * Provider that builds a new InstrumentSoundPlayUseCase on every get call. It combines an
 * InstrumentsSoundsAssetPathRepository and a PlayAssetSoundUseCase, both obtained from their
 * providers at call time. Neither is cached here, so whether instances are shared depends on the
 * providers passed in.
 */
package di.factories;

import app.sound.usecase.PlayAssetSoundUseCase;
import javax.inject.Provider;
import javax.inject.Provider;
import instruments.InstrumentsSoundsAssetPathRepository;

public final class InstrumentSoundPlayUseCaseFactory implements Provider<InstrumentSoundPlayUseCase> {
    public InstrumentSoundPlayUseCaseFactory(Provider<InstrumentsSoundsAssetPathRepository> instrumentsSoundsAssetPathRepository,
                                             Provider<PlayAssetSoundUseCase> playAssetSoundUseCase) {
        this.instrumentsSoundsAssetPathRepository = instrumentsSoundsAssetPathRepository;
        this.playAssetSoundUseCase = playAssetSoundUseCase;
    }

    private final Provider<InstrumentsSoundsAssetPathRepository> instrumentsSoundsAssetPathRepository;
    private final Provider<PlayAssetSoundUseCase> playAssetSoundUseCase;

    @Override
    public InstrumentSoundPlayUseCase get() {
        // The asset-path repository is the first constructor argument and the play use case the
        // second.
        return new InstrumentSoundPlayUseCase(instrumentsSoundsAssetPathRepository.get(), playAssetSoundUseCase.get());
    }
}
