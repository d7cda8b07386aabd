/*
 * Dagger factory that builds a new PianoScreenNavigator on each get call, passing it the activity,
 * ConfigStore and String from its providers in that order. The providers themselves are stored
 * rather than their values, so each call asks them again.
 */
package app.inject2;

import androidx.fragment.app.FragmentActivity;

import app.consent3.ConfigStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewFactoryProvider implements Factory {
  private final Provider<FragmentActivity> activityProvider;

  private final Provider<ConfigStore> serviceProvider;

  private final Provider<String> tagProvider;

  public ViewFactoryProvider(Provider<FragmentActivity> activityProvider,
      Provider<ConfigStore> serviceProvider, Provider<String> tagProvider) {
    this.activityProvider = activityProvider;
    this.serviceProvider = serviceProvider;
    this.tagProvider = tagProvider;
  }

  @Override
  public Object get() {
    final PianoScreenNavigator instance = new PianoScreenNavigator(activityProvider.get(), serviceProvider.get(), tagProvider.get());
    return instance;
  }
}
