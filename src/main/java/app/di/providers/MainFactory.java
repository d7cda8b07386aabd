/*
 * Dagger factory that builds a new TutorialSongFinishedUseCase on every get call. It holds eight
 * providers, one for each constructor argument, and resolves them only inside get, so the scope of
 * each binding decides whether the use case receives a shared or a fresh dependency. The factory
 * keeps no state beyond those provider references.
 */
package app.di.providers;

import javax.inject.Provider;

import app.notification.trigger.Change1DayNotificationAction;
import app.feed.IncreaseStarsHolderUseCase;
import app.gamescreen.usecase.CategoryGameScreenUseCase;
import app.library.PlaySongUseCase;
import app.preferences.BooleanPreference;
import dagger.internal.Factory;
import domain.actions.ResetResolverAction;
import inject.presenters.ResetSelectedSong;

public final class MainFactory implements Factory<TutorialSongFinishedUseCase> {
  private final Provider<SetTutorialFinishedAction> setTutorialFinishedAction;

  private final Provider<PlaySongUseCase> playSongUseCase;

  private final Provider<Change1DayNotificationAction> change1DayNotificationAction;

  private final Provider<CategoryGameScreenUseCase> categoryGameScreenUseCase;

  private final Provider<ResetSelectedSong> resetSelectedSong;

  private final Provider<ResetResolverAction> resetResolverAction;

  private final Provider<IncreaseStarsHolderUseCase> increaseStarsHolderUseCase;

  private final Provider<BooleanPreference> booleanPreference;

  /**
   * Only stores the providers; nothing is resolved here, so building the factory creates none of
   * the dependencies.
   */
  public MainFactory(Provider<SetTutorialFinishedAction> setTutorialFinishedAction,
      Provider<PlaySongUseCase> playSongUseCase,
      Provider<Change1DayNotificationAction> change1DayNotificationAction,
      Provider<CategoryGameScreenUseCase> categoryGameScreenUseCase,
      Provider<ResetSelectedSong> resetSelectedSong,
      Provider<ResetResolverAction> resetResolverAction,
      Provider<IncreaseStarsHolderUseCase> increaseStarsHolderUseCase,
      Provider<BooleanPreference> booleanPreference) {
    this.setTutorialFinishedAction = setTutorialFinishedAction;
    this.playSongUseCase = playSongUseCase;
    this.change1DayNotificationAction = change1DayNotificationAction;
    this.categoryGameScreenUseCase = categoryGameScreenUseCase;
    this.resetSelectedSong = resetSelectedSong;
    this.resetResolverAction = resetResolverAction;
    this.increaseStarsHolderUseCase = increaseStarsHolderUseCase;
    this.booleanPreference = booleanPreference;
  }

  @Override
  public TutorialSongFinishedUseCase get() {
    // All eight providers are resolved in field order and passed positionally, so this order must
    // match the TutorialSongFinishedUseCase constructor's parameter list; two calls to get give
    // two separate use case instances.
    return new TutorialSongFinishedUseCase(setTutorialFinishedAction.get(), playSongUseCase.get(), change1DayNotificationAction.get(), categoryGameScreenUseCase.get(), resetSelectedSong.get(), resetResolverAction.get(), increaseStarsHolderUseCase.get(), booleanPreference.get());
  }
}
