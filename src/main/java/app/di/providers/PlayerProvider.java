/*
 * Dagger factory that creates a new PrepareTutorialSongUseCase on every get call from a
 * GetTutorialSongDataUseCase and a SongPreparer.
 */
package app.di.providers;

import javax.inject.Provider;

import app.gameflow.SongPreparer;
import dagger.internal.Factory;

public final class PlayerProvider implements Factory<PrepareTutorialSongUseCase> {
  private final Provider<GetTutorialSongDataUseCase> getTutorialSongDataUseCaseProvider;

  private final Provider<SongPreparer> songPreparerProvider;

  public PlayerProvider(Provider<GetTutorialSongDataUseCase> getTutorialSongDataUseCaseProvider,
      Provider<SongPreparer> songPreparerProvider) {
    this.getTutorialSongDataUseCaseProvider = getTutorialSongDataUseCaseProvider;
    this.songPreparerProvider = songPreparerProvider;
  }

  @Override
  public PrepareTutorialSongUseCase get() {
    // Both providers are resolved at each call, the data use case first and the preparer second,
    // in the constructor's parameter order.
    return new PrepareTutorialSongUseCase(getTutorialSongDataUseCaseProvider.get(), songPreparerProvider.get());
  }
}
