/*
 * Dagger factory that builds a new GetTutorialSongIdUseCase on every get call, passing the
 * CountRepository its provider supplies at that moment.
 */
package app.di.providers;

import javax.inject.Provider;

import app.domain.repository.CountRepository;
import dagger.internal.Factory;

public final class RepositoryProvider implements Factory<GetTutorialSongIdUseCase> {
  private final Provider<CountRepository> countRepositoryProvider;

  public RepositoryProvider(Provider<CountRepository> countRepositoryProvider) {
    this.countRepositoryProvider = countRepositoryProvider;
  }

  @Override
  public GetTutorialSongIdUseCase get() {
    return new GetTutorialSongIdUseCase(countRepositoryProvider.get());
  }
}
