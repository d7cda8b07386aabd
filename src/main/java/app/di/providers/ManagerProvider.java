/*
 * Dagger factory that returns a new SetTutorialFinishedAction on every get call, built with
 * whatever UserPreferences its provider supplies at that moment.
 */
package app.di.providers;

import javax.inject.Provider;

import app.settings3.UserPreferences;
import dagger.internal.Factory;

public final class ManagerProvider implements Factory<SetTutorialFinishedAction> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public ManagerProvider(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public SetTutorialFinishedAction get() {
    return new SetTutorialFinishedAction(userPreferencesProvider.get());
  }
}
