/*
 * Dagger factory that constructs a new GameApp from the AdConfig resolved at each get call; it
 * holds no other state.
 */
package app.di.services;

import javax.inject.Provider;

import app.settings2.AdConfig;
import dagger.internal.Factory;

public final class ServiceProvider implements Factory<GameApp> {
  private final Provider<AdConfig> adConfigProvider;

  public ServiceProvider(Provider<AdConfig> adConfigProvider) {
    this.adConfigProvider = adConfigProvider;
  }

  @Override
  public GameApp get() {
    return new GameApp(adConfigProvider.get());
  }
}
