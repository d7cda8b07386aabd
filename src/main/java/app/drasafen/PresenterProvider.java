package app.drasafen;

import dagger.internal.Factory;
import javax.inject.Provider;
import domain.sounds.AwardSoundsAssetPathRepository;
import app.sound.usecase.PlayAssetSoundUseCase;

public final class PresenterProvider
implements Factory
{
    private final Provider<PlayAssetSoundUseCase> firstProvider;

    private final Provider<AwardSoundsAssetPathRepository> secondProvider;

    public PresenterProvider(Provider<PlayAssetSoundUseCase> soundUseCaseProvider, Provider<AwardSoundsAssetPathRepository> userSessionProvider)
    {
        this.firstProvider = soundUseCaseProvider;
        this.secondProvider = userSessionProvider;
    }

    /**
     * Each call builds a new PlayDrasaFenUseCase. Both dependencies are fetched from their
     * providers at call time, not at construction.
     */
    @Override
    public Object get()
    {
        return new PlayDrasaFenUseCase(this.firstProvider.get(), this.secondProvider.get());
    }
}
