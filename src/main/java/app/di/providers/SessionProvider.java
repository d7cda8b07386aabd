/*
 * Dagger factory for GetTutorialSongDataUseCase, combining a CountRepository, the tutorial song id
 * use case and a by-id song lookup typed to app.song.Song. Nothing is resolved until get is
 * called.
 */
package app.di.providers;

import javax.inject.Provider;

import app.domain.repository.CountRepository;
import app.song.usecase.SongByIdUseCase;
import dagger.internal.Factory;

public final class SessionProvider implements Factory<GetTutorialSongDataUseCase> {
  private final Provider<CountRepository> countRepositoryProvider;

  private final Provider<GetTutorialSongIdUseCase> getTutorialSongIdUseCaseProvider;

  private final Provider<SongByIdUseCase<app.song.Song>> getSongByIdProvider;

  public SessionProvider(Provider<CountRepository> countRepositoryProvider,
      Provider<GetTutorialSongIdUseCase> getTutorialSongIdUseCaseProvider,
      Provider<SongByIdUseCase<app.song.Song>> getSongByIdProvider) {
    this.countRepositoryProvider = countRepositoryProvider;
    this.getTutorialSongIdUseCaseProvider = getTutorialSongIdUseCaseProvider;
    this.getSongByIdProvider = getSongByIdProvider;
  }

  @Override
  public GetTutorialSongDataUseCase get() {
    // Each call resolves all three providers in field order and returns a new instance, so whether
    // the id use case is rebuilt or shared depends on its own binding.
    return new GetTutorialSongDataUseCase(countRepositoryProvider.get(), getTutorialSongIdUseCaseProvider.get(), getSongByIdProvider.get());
  }
}
