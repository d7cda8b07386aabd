/*
 * Dagger factory that makes a new SetPremiumUnlockedUseCase on each get() call, built on the
 * premium-state updater from its provider.
 */
package app.services2;

import app.providers.CommonPreferencesPremiumStateUpdater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceProvider implements Factory {

  private final Provider<CommonPreferencesPremiumStateUpdater>
      delegate;

  @Override
  public Object get(){
    return new SetPremiumUnlockedUseCase(this.delegate.get());
  }

  public ServiceProvider(Provider<CommonPreferencesPremiumStateUpdater> delegate) {
    this.delegate = delegate;
  }
}
